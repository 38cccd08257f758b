package com.evreren.ba.dataStructures;

import java.util.ArrayList;

/**
 * News detail response (GetNewsDetailByNewsId_ForApp): the news item, first in News.
 */
public class WebDataDashboardNews {
    public ArrayList<DashboardNewsDs> News = new ArrayList<>();
}
