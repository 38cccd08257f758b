package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * A test question with its answers and marks. The answer list is never null; getImage reads ""
 * when the question has no image.
 */
public class QuestionsDS {
    String ID;
    String Description;
    String Image;
    String Marks;
    ArrayList<AnswersDS> ListofAnswers = new ArrayList<>();

    public String getID() {
        return ID;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image == null ? "" : Image;
    }

    public String getMarks() {
        return Marks;
    }

    public ArrayList<AnswersDS> getListofAnswers() {
        return ListofAnswers;
    }
}
