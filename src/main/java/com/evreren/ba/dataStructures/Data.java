/*
 * Holds a college record built entirely by one sixteen-argument constructor. Every string getter
 * except getCollegeCityID replaces a null field with an empty string stored back in the field.
 * CollegeCityID, CourseList, the ints and Rating are returned unchanged.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class Data {
    int id;
    int TotalRecords;
    String name;
    String CollegeUrl;
    String Image;
    String CityName;
    String CollegeCityID;
    String Phone;
    String Fax;
    String Email;
    String Website;
    String Latitute;
    String Longitude;
    /**
     * Each DataCategory holds its own DataInData list, so a college nests categories and then
     * courses.
     */
    ArrayList<DataCategory> CourseList;
    String Zoom;
    float Rating;

    /**
     * Argument order differs from field order: image comes before collegeUrl, and zoom comes
     * before courseList and Rating, so positional calls must follow this signature.
     */
    public Data(int id, int totalRecords, String name, String image, String collegeUrl, String cityName, String collegeCityID, String phone, String fax, String email, String website, String latitute, String longitude,String zoom, ArrayList<DataCategory> courseList, float Rating) {
        this.id = id;
        TotalRecords = totalRecords;
        this.name = name;
        this.Image = image;
        this.CollegeUrl = collegeUrl;
        this.CityName = cityName;
        this.CollegeCityID = collegeCityID;
        Phone = phone;
        Fax = fax;
        Email = email;
        Website = website;
        // Latitude and longitude are kept as strings; this class does no numeric parsing or range
        // check on them.
        Latitute = latitute;
        Longitude = longitude;
        CourseList = courseList;
        this.Rating = Rating;
        this.Zoom = zoom;
    }

    public int getId() {
        return id;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public String getName() {
        // Writing "" back into the field makes later calls skip the check, so a null name passed
        // to the constructor becomes "" on its first read.
        if(name==null)
        {
            name = "";
        }
        return name;
    }

    public String getCollegeUrl() {
        if(CollegeUrl==null)
        {
            CollegeUrl = "";
        }
        return CollegeUrl;
    }

    public String getImage() {
        if(Image==null)
        {
            Image = "";
        }
        return Image;
    }

    public String getCityName() {
        if (CityName==null){
            CityName = "";
        }
        return CityName;
    }

    public String getPhone() {
        if (Phone==null)
        {
            Phone="";
        }
        return Phone;
    }

    public String getFax() {
        if(Fax==null)
        {
            Fax = "";
        }
        return Fax;
    }

    public String getEmail() {
        if(Email==null)
        {
            Email = "";
        }
        return Email;
    }

    public String getWebsite() {
        if(Website==null)
        {
            Website = "";
        }
        return Website;
    }

    public String getLatitute() {
        if(Latitute==null)
        {
            Latitute = "";
        }
        return Latitute;
    }

    public String getLongitude() {
        if(Longitude==null)
        {
            Longitude = "";
        }
        return Longitude;
    }
 /**
  * No default here: if the constructor got null, callers that iterate the list must check for
  * null.
  */
 public ArrayList<DataCategory> getCourseList() {
        return CourseList;
    }

    public String getZoom() {
        if(Zoom==null){
            Zoom = "";
        }
        return Zoom;
    }

    /**
     * Unlike the other string getters, this returns null unchanged.
     */
    public String getCollegeCityID() {
        return CollegeCityID;
    }

    public float getRating() {
        return Rating;
    }
}
