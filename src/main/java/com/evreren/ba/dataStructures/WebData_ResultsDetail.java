package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * Result / date sheet detail response: the current Result or DateSheet (null when the board has
 * none) and the Archives of earlier ones (never null).
 */
public class WebData_ResultsDetail {
    public ArrayList<ResultDetailDs> Archives = new ArrayList<>();
    public ResultDetailDs Result;
    public ResultDetailDs DateSheet;
}
