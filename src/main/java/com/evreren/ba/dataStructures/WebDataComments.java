package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * Comments service response (GetCommentsByUrl, CommentByCommentID) for the Java screens.
 */
public class WebDataComments {
    public ArrayList<CommentsDataStructure> Comments = new ArrayList<>();
}
