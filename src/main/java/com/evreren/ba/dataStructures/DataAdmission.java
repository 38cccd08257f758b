/*
 * Admission record that ties a college to dates, a URL, images and a list of DataAmissionCourse
 * categories. Nothing in this class assigns the fields except the string getters, each of which
 * replaces a null value with an empty string stored back in the field.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class DataAdmission {
    int id;
    String name;
    int CollegeID;
    String CollegeName;
    String CollegeImage;
    String StartDate;
    String LastDate;
    /**
     * Each DataAmissionCourse in turn holds a DataAdmissionIntoCourse list, so the nesting runs
     * admission, then category, then course.
     */
    ArrayList<DataAmissionCourse> Categories;
    String Admissiourl;
    String CityName;
    String AdmissionThumb;
    String AdmissionLarge;


    public int getId() {
        return id;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    /**
     * Declared after its getter, which is allowed because Java field order does not matter; like
     * id and CollegeID, it reads 0 when unset.
     */
    int TotalRecords;

    public int getCollegeID() {
        return CollegeID;
    }

    public String getName() {
        if (name ==null) {
            this.name = "";
        }
        return name;
    }

    public String getCollegeName() {
        if(CollegeName==null){
            this.CollegeName = "";
        }
        return CollegeName;
    }

    public String getCollegeImage() {
        if (CollegeImage==null){
            this.CollegeImage = "";
        }
        return CollegeImage;
    }

    /**
     * StartDate and LastDate stay strings; nothing here parses them or checks their order.
     */
    public String getStartDate() {
        if (StartDate==null)
            {
                this.StartDate = "";
            }
        return StartDate;
    }

    public String getLastDate() {
        if (LastDate==null){
            LastDate="";
        }
        return LastDate;
    }

    /**
     * Returned without a default, so it is null when never set.
     */
    public ArrayList<DataAmissionCourse> getCategories() {
        return Categories;
    }

    public String getAdmissiourl() {
        if(Admissiourl==null)
        {
            Admissiourl = "";
        }
        return Admissiourl;
    }

    public String getCityName() {
        if (CityName==null)
        {
            CityName = "";
        }
        return CityName;
    }

    public String getAdmissionThumb() {
        if (AdmissionThumb==null)
        {
            AdmissionThumb="";
        }
        return AdmissionThumb;
    }

    public String getAdmissionLarge() {
        if (AdmissionLarge==null)
        {
            AdmissionLarge="";
        }
        return AdmissionLarge;
    }
}
