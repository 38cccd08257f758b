/*
 * A plain holder for one stored past paper, with a getter and setter for each column and no checks
 * or conversions. Ids, year, medium and type names are all kept as text, and any field never set
 * stays null. One row ties the paper's remote image address to the local file its image was saved
 * to, so a downloaded paper can be shown without the network.
 */
package com.evreren.ba.dataStructures;

/**
 * One row of the past_paper_info table: a downloaded past paper and where its image was saved.
 */
public class DBPastPaperDM {
    /**
     * The year is text like the other fields, so any ordering on it is by characters, not by
     * number.
     */
    private String Year;
    private String Past_paper_type;
    private String Type_name;
    private String Question_type;
    private String Paper_id;
    /**
     * Image_url is the address the image was fetched from. Image_path, below it, is where the
     * saved copy lives on the device.
     */
    private String Image_url;
    private String Image_path;
    private String Subject_id;
    private String Medium;
    private String ClassId;
    private String BoardId;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getPast_paper_type() {
        return Past_paper_type;
    }

    public void setPast_paper_type(String past_paper_type) {
        Past_paper_type = past_paper_type;
    }

    public String getType_name() {
        return Type_name;
    }

    public void setType_name(String type_name) {
        Type_name = type_name;
    }

    public String getQuestion_type() {
        return Question_type;
    }

    public void setQuestion_type(String question_type) {
        Question_type = question_type;
    }

    public String getPaper_id() {
        return Paper_id;
    }

    public void setPaper_id(String paper_id) {
        Paper_id = paper_id;
    }

    public String getImage_url() {
        return Image_url;
    }

    public void setImage_url(String image_url) {
        Image_url = image_url;
    }

    public String getImage_path() {
        return Image_path;
    }

    public void setImage_path(String image_path) {
        Image_path = image_path;
    }

    public String getSubject_id() {
        return Subject_id;
    }

    public void setSubject_id(String subject_id) {
        Subject_id = subject_id;
    }

    public String getMedium() {
        return Medium;
    }

    public void setMedium(String medium) {
        Medium = medium;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getBoardId() {
        return BoardId;
    }

    public void setBoardId(String boardId) {
        BoardId = boardId;
    }
}
