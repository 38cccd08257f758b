/*
 * Carries one answer row: its question's id, its own id, a description, an image, a sort order and
 * a correctness flag. The constructor sets all of them, and every value except the flag is kept as
 * a string.
 */
package com.evreren.ba.dataStructures;

public class AnswersDS {
    String QuestionID;
    String ID;
    String Description;
    String Image;
    String SortOrder;
    /**
     * This is a boxed Boolean, so it can hold null, although the constructor only ever stores true
     * or false.
     */
    Boolean Correct;


    public AnswersDS(String QuestionID,String ID,String Description,String Image,String SortOrder,boolean Correct) {
        this.QuestionID = QuestionID;
        this.ID = ID;
        this.Description = Description;
        this.Image = Image;
        this.SortOrder =  SortOrder;
        this.Correct = Correct;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Unboxing the result into a boolean throws NullPointerException if setCorrect was given null.
     */
    public Boolean getCorrect() {
        return Correct;
    }

    public void setCorrect(Boolean correct) {
        Correct = correct;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
