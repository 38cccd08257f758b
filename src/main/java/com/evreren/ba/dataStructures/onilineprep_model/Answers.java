/*
 * Holds one answer choice that Gson reads from the JSON keys named in the annotations, plus a
 * selection flag the screen sets and reads through setSelected and isSelected.
 */
package com.evreren.ba.dataStructures.onilineprep_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a Question. isSelected is the user's pick and is never sent by the server.
 */
public class Answers implements Serializable {
    @SerializedName("ID")
    private int id;
    @SerializedName("AnswerDescription")
    private String answerDescription;
    @SerializedName("AnswerImage")
    private String answerImage;
    @SerializedName("IsCorrect")
    private boolean isCorrect;
    /**
     * Being transient, this flag is skipped by both Java serialization and Gson, so any
     * deserialized copy starts unselected (false).
     */
    private transient boolean isSelected;

    public int getID() {
        return id;
    }

    public String getAnswerDescription() {
        return answerDescription;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
