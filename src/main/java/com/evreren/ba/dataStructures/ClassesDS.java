/*
 * Groups an image and a title with a list of ClassDetailDS entries, all set by the single
 * constructor.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class ClassesDS {
    String Image;
    String Title;
   /**
    * The constructor always overwrites this initial empty list with its argument, so the field is
    * null if null is passed.
    */
   ArrayList<ClassDetailDS> ClassDetail = new ArrayList<>();

    public ClassesDS(String Image, String Title,ArrayList<ClassDetailDS> ClassDetail)
    {

        this.Image =Image;
        this.Title = Title;
        this.ClassDetail = ClassDetail;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ArrayList<ClassDetailDS> getClassDetail() {
        return ClassDetail;
    }

    public void setClassDetail(ArrayList<ClassDetailDS> classDetail) {
        ClassDetail = classDetail;
    }
}
