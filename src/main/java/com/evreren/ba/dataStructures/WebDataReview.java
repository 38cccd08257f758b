package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * College reviews response; Colleges holds the review rows.
 */
public class WebDataReview {
    public ArrayList<reviewDataStruture> Colleges = new ArrayList<>();
}
