/*
 * Holds one course entry with ids, a name, a description, a URL, a favourite count and a favourite
 * status; the constructor sets all seven fields.
 */
package com.evreren.ba.dataStructures;

public class DataInData {

    int inst_id;
    int CourseID;
    String CourseUrl;
    String CourseName;
    String description;
    int FavCount;
    /**
     * Public and boxed, so it can be null or be changed directly, which skips the false default of
     * getStatus.
     */
    public Boolean FavStatus;

    /**
     * CourseUrl is the sixth argument, after FavCount, not in declaration order.
     */
    public DataInData(int inst_id, int CourseID, String CourseName, String description, int FavCount, String CourseUrl, Boolean FavStatus) {
        this.inst_id = inst_id;
        this.CourseID = CourseID;
        this.CourseName = CourseName;

        this.description = description;
        this.FavCount = FavCount;
        this.CourseUrl = CourseUrl;
        this.FavStatus = FavStatus;
    }

    public String getCourseUrl() {
        if(CourseUrl==null){
            CourseUrl="";
        }
        return CourseUrl;
    }

    public int getFavCount() {
        return FavCount;
    }
    public Boolean getStatus() {
        // A null status is stored as false, so from this call on the course reads as not a
        // favourite rather than unknown.
        if(FavStatus==null){
            FavStatus = false;
        }
        return FavStatus;
    }

    public int getInst_id() {
        return inst_id;
    }

    public int getCourseID() {
        return CourseID;
    }

    public String getDescription() {
        if(description==null)
        {
            description = "";
        }
        return description;
    }

    public String getCourseName() {
        if (CourseName==null){
          CourseName = "";
        }
        return CourseName;
    }
}
