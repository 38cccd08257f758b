/*
 * Holds member, board and class ids plus a study type; only StudyType has a setter, and nothing in
 * this class assigns the other fields.
 */
package com.evreren.ba.dataStructures;

public class AppDataDS {

    String MemberID;
    String PastPaperClassID;
    String BoardID;
    String StudyClassID;
    String StudyType;
    Boolean RecordExist;

    public Boolean getRecordExist() {
        return RecordExist;
    }

    public String getMemberID() {
        return MemberID;
    }

    public String getPastPaperClassID() {
        return PastPaperClassID;
    }

    public String getStudyClassID() {
        return StudyClassID;
    }

    public String getBoardID() {
        return BoardID;
    }

    public String getStudyType() {
        // Null is replaced by an empty string stored in the field, so every later call returns ""
        // as well.
        if(StudyType==null)
        {
            StudyType = "";
        }
        return StudyType;
    }

    public void setStudyType(String studyType) {
        StudyType = studyType;
    }
}
