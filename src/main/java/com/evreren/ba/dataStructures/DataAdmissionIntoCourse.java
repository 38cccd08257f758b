/*
 * Holds one course within an admission: three int ids returned as stored, and four string getters
 * that each swap a null field for a stored empty string.
 */
package com.evreren.ba.dataStructures;

public class DataAdmissionIntoCourse {
    int AdmissionID;
    int CourseID;
    /**
     * Int ids default to 0 when unset, so an unset id cannot be told apart from a real id of 0.
     */
    int CourseCateogoryID;
    String CourseCategoryName;
    String Courseurl;
    String CourseName;
    String description;

    public int getAdmissionID() {
        return AdmissionID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public int getCourseCateogoryID() {
        return CourseCateogoryID;
    }

    public String getCourseCategoryName() {
        if (CourseCategoryName==null){
            CourseCategoryName = "";
        }
        return CourseCategoryName;
    }

    public String getCourseurl() {
        if (Courseurl==null) {
            Courseurl = "";
        }
        return Courseurl;
    }

    public String getCourseName() {
        if (CourseName==null)
        {
            this.CourseName = "";
        }
        return CourseName;
    }

    public String getDescription() {
        if (description==null){
            description = "";
        }
        return description;
    }
}
