package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * Study service response: the subjects of a class, or the chapters of a subject.
 */
public class WebDataNews {
    public ArrayList<ClassStudyDs> Subjects = new ArrayList<>();
    public ArrayList<ClassStudyDs> Chapter = new ArrayList<>();
}
