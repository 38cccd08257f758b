/*
 * Holds a course category for a college, with an id, a name and its DataInData courses, all set by
 * the constructor and stored as passed.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class DataCategory {


   /**
    * Fields are public, so direct reads bypass the null-to-empty default in getCourseCategoryname.
    */
   public int CourseCategoryID;
   public String CourseCategoryname;
   public ArrayList<DataInData> lst;


    public DataCategory(int CourseCategoryID, String CourseCategoryname, ArrayList<DataInData> lst) {
        this.CourseCategoryID = CourseCategoryID;
        this.CourseCategoryname = CourseCategoryname;
        this.lst = lst;
    }
    public String getCourseCategoryname() {
        if (CourseCategoryname==null){
            CourseCategoryname = "";
        }
        return CourseCategoryname;
    }

    public int getCourseCategoryID() {
        return CourseCategoryID;
    }

    public ArrayList<DataInData> getLst() {
        return lst;
    }
}
