/*
 * Read-only comment record whose package-private fields include a list of
 * ChildCommentsDataStructure replies. Each field has a getter, but no setter or constructor fills
 * them.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class CommentsDataStructure {
    int id;
    int CommentType;
    String ThumbImage;
    String LargeImage;
    String Attachment;
    String name;
    String email;
    String Comments;
    String Date;
    /**
     * May be null; the getter returns this list itself, so a caller that adds replies changes the
     * stored list.
     */
    ArrayList<ChildCommentsDataStructure> ChildComments;
    int TotalRecords;
    String MemberImage;
    String CityName;
    String VideoThumb;

    public String getCityName() {
        return CityName;
    }

    public String getVideoThumb() {
        return VideoThumb;
    }

    /**
     * Unlike ChildCommentsDataStructure.getMemberImage, this applies no guest-image default; null
     * or "" is returned as stored.
     */
    public String getMemberImage() {
        return MemberImage;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public ArrayList<ChildCommentsDataStructure> getChildComments() {
        return ChildComments;
    }

    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public int getId() {
        return id;
    }
}
