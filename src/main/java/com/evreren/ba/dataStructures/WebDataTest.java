package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * Test service response: the classes of the intro page, the questions of a test, and the result
 * card image of a saved test.
 */
public class WebDataTest {
    public ArrayList<ClassesDS> Class = new ArrayList<>();
    public ArrayList<QuestionsDS> Questions = new ArrayList<>();
    public String ResultCard;
}
