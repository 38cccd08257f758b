/*
 * Holds a question id, an answer id and an answer description, all strings set by the constructor.
 */
package com.evreren.ba.dataStructures;

public class CustomAnswersDS {

    String QuestionId;
    String AnswerId;
    String AnswerDescription;



    public CustomAnswersDS(String questionId, String answerId, String answerDescription) {
        this.QuestionId = questionId;
        this.AnswerId = answerId;
        this.AnswerDescription  = answerDescription;

    }

    /**
     * The accessor names differ from the fields: getQuestionID and setQuestionID use QuestionId,
     * and getID and setID use AnswerId, which matches the accessor names of AnswersDS.
     */
    public String getQuestionID() {
        return QuestionId;
    }

    public void setQuestionID(String questionId) {
        QuestionId = questionId;
    }

    public String getID() {
        return AnswerId;
    }

    public void setID(String answerId) {
        AnswerId = answerId;
    }

    public String getAnswerDescription() {
        return AnswerDescription;
    }

    public void setAnswerDescription(String answerDescription) {
        AnswerDescription = answerDescription;
    }
}
