/*
 * Holds one past paper of a year, with a getter and setter for most fields. ImagePath is filled
 * when the paper's image has been saved for offline use. PDF and PastPaperImagesUrl have no
 * setters, so they are read only as they arrive.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * One past paper of a year: its image, ids, type names, the saved image path (offline), a PDF link
 * and the page images of a multi-page paper.
 */
public class GroupsDM {
    private String ImageName;
    private String PastPaperId;
    private String PastPaperType;
    private String QuestionType;
    private String TypeName;
    private String ImagePath;
    private String PDF;
    /**
     * Starts empty, so a paper with no extra pages gives an empty list that callers can loop over
     * without a null check.
     */
    private ArrayList<String> PastPaperImagesUrl = new ArrayList<>();

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getPastPaperId() {
        return PastPaperId;
    }

    public void setPastPaperId(String pastPaperId) {
        PastPaperId = pastPaperId;
    }

    public String getPastPaperType() {
        return PastPaperType;
    }

    public void setPastPaperType(String pastPaperType) {
        PastPaperType = pastPaperType;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getPDF() {
        return PDF;
    }

    /**
     * Returns this object's own list, typed as List, so changes made through it change the paper.
     */
    public List<String> getPastPaperImagesUrl() {
        return PastPaperImagesUrl;
    }
}
