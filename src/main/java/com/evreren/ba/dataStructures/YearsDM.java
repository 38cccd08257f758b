/*
 * Holds one year's label with its list of GroupsDM papers, and is comparable so a list of years
 * can be sorted.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * The past papers of one year. Years sort by their text ("2019" before "2020").
 */
public class YearsDM implements Comparable<YearsDM> {
    private String Year;
    /**
     * Starts empty, so getGroups returns null only after setGroups(null).
     */
    private List<GroupsDM> Groups = new ArrayList<>();

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public List<GroupsDM> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsDM> groups) {
        Groups = groups;
    }

    @Override
    public int compareTo(YearsDM other) {
        // String.valueOf turns a null year into "null" instead of throwing. Text order matches
        // numeric order only for years of equal length, e.g. "999" sorts after "2020".
        return String.valueOf(Year).compareTo(String.valueOf(other.Year));
    }
}
