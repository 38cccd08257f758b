/*
 * Holds a child comment with public fields and plain getters, except getMemberImage, which fills
 * in a default guest image.
 */
package com.evreren.ba.dataStructures;

public class ChildCommentsDataStructure {
    /**
     * Public fields can be read directly, which skips the image default that getMemberImage
     * applies.
     */
    public int ChildCmt_Id;
    public String MemberImage;
    public String VideoThumb;
    public int CommentType;
    public String ThumbImage;
    public String LargeImage;
    public String Attachment;
    public int C_Id;
    public String name;
    public String DateStr;
    public String comments;
    public String email;

    public String getMemberImage() {
        // Both null and "" count as missing. The fixed guest-image URL is then written into the
        // field, so a later direct read of MemberImage also sees it.
        if(MemberImage==null || MemberImage.equals("")){
            MemberImage="https://www.studyportal.example/images/guestuser.jpg";
        }
        return MemberImage;
    }

    public String getVideoThumb() {
        return VideoThumb;
    }

    public int getChildCmt_Id() {
        return ChildCmt_Id;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public String getAttachment() {
        return Attachment;
    }

    public int getC_Id() {
        return C_Id;
    }

    public String getName() {
        return name;
    }

    public String getDateStr() {
        return DateStr;
    }

    public String getComments() {
        return comments;
    }

    public String getEmail() {
        return email;
    }
}
