/*
 * Mutable chapter holder with an int subject id and string chapter id and name; with only the
 * default constructor, all start as 0 or null until set.
 */
package com.evreren.ba.dataStructures;

public class ChapterDB {

    int SubjectID;
    String  ChapterId;
    String ChapterName;

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getChapterId() {
        return ChapterId;
    }

    public void setChapterId(String chapterId) {
        ChapterId = chapterId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }
}
