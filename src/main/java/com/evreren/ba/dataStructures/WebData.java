package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * Colleges service response. Colleges starts empty, so an absent key reads as an empty list.
 */
public class WebData {
    public ArrayList<Data> Colleges = new ArrayList<>();
}
