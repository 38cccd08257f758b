/*
 * Holds one question read by Gson: its ID, text, image and its choices under the JSON key Answers.
 * getAnswersList returns the stored list itself, so a selection set on one of its Answers is seen
 * through this Question.
 */
package com.evreren.ba.dataStructures.onilineprep_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    @SerializedName("ID")
    private int id;
    @SerializedName("QuestionDescription")
    private String questionDescription;
    @SerializedName("QuestionImage")
    private String questionImage;
    @SerializedName("Answers")
    private List<Answers> answersList;

    public int getID() {
        return id;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public List<Answers> getAnswersList() {
        return answersList;
    }
}
