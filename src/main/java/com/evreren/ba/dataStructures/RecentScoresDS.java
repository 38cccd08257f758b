package com.evreren.ba.dataStructures;

/**
 * A recent quiz score: who (name, city, photo), when, and marks obtained of total.
 */
public class RecentScoresDS {
    String Name;
    String City;
    String Date;
    String ObtainMarks;
    String TotalMarks;
    String Image;

    public String getName() {
        return Name;
    }

    public String getCity() {
        return City;
    }

    public String getDate() {
        return Date;
    }

    public String getObtainMarks() {
        return ObtainMarks;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public String getImage() {
        return Image;
    }
}
