package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * The comments of one page (GetCommentsByUrl) or one comment with its replies (CommentByCommentID).
 * The same JSON as WebDataComments, read as Comment rows.
 */
public class SubjectCommentsResponse {
    public ArrayList<Comment> Comments = new ArrayList<>();

    public ArrayList<Comment> getComments() {
        return Comments;
    }
}
