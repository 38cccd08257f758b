package com.evreren.ba.dataStructures;

/**
 * One college review: reviewer, date, comment, the overall rating (as text) and four part ratings.
 * TotalRecords is the college's review count, repeated on every row.
 */
public class reviewDataStruture {
    String Name;
    String Dated;
    String Comment;
    String Rating;
    float Academics;
    float Facilities;
    float Afford;
    float JobPlacement;
    int TotalRecords;

    public String getName() {
        return Name;
    }

    public String getDated() {
        return Dated;
    }

    public String getComment() {
        return Comment == null ? "" : Comment;
    }

    public String getRating() {
        return Rating;
    }

    public float getAcademics() {
        return Academics;
    }

    public float getFacilities() {
        return Facilities;
    }

    public float getAfford() {
        return Afford;
    }

    public float getJobPlacement() {
        return JobPlacement;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }
}
