package com.evreren.ba.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * Past paper service response: the papers of a subject, year by year.
 */
public class PastPaperGroupsDM {
    private List<YearsDM> Years = new ArrayList<>();

    public List<YearsDM> getYears() {
        return Years;
    }
}
