package com.evreren.ba.dataStructures;

/**
 * The outcome of a user-defined quiz question: right and wrong percentages, the correct answer
 * and how many attempted it.
 */
public class MCQAnswersDS {
    String WrongPercent;
    String RightPercent;
    String CorrectAnswer;
    String TotalAttempted;

    public String getWrongPercent() {
        return WrongPercent;
    }

    public String getRightPercent() {
        return RightPercent;
    }

    public String getCorrectAnswer() {
        return CorrectAnswer;
    }

    public String getTotalAttempted() {
        return TotalAttempted;
    }
}
