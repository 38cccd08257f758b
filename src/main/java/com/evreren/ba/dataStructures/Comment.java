package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * A comment as the comments service returns it (the same keys as CommentsDataStructure), with its
 * replies as ChildComment rows. ChildComments starts empty, so a comment without replies has an
 * empty list, never null.
 */
public class Comment {
    int id;
    int CommentType;
    String Attachment;
    String name;
    String Comments;
    String Date;
    ArrayList<ChildComment> ChildComments = new ArrayList<>();
    String MemberImage;
    String CityName;

    public int getId() {
        return id;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getName() {
        return name;
    }

    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public ArrayList<ChildComment> getChildComments() {
        return ChildComments;
    }

    public String getMemberImage() {
        return MemberImage;
    }

    public String getCityName() {
        return CityName;
    }
}
