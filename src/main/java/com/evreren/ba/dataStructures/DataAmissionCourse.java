/*
 * Groups the DataAdmissionIntoCourse entries under one course category of an admission; only the
 * category name getter turns null into an empty string.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class DataAmissionCourse {
    int AdmissionID;
    int CourseCateogoryID;
    String CourseCategoryname;
    ArrayList<DataAdmissionIntoCourse> lst2;

    public int getAdmissionID() {
        return AdmissionID;
    }

    public int getCourseCateogoryID() {
        return CourseCateogoryID;
    }

    public String getCourseCategoryName() {
        if (CourseCategoryname==null)
        {
            CourseCategoryname = "";
        }
        return CourseCategoryname;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<DataAdmissionIntoCourse> getLst2() {
        return lst2;
    }
}
