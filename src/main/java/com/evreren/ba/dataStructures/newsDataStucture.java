package com.evreren.ba.dataStructures;

/**
 * A news item: the fields of DashboardNewsDs plus the news page URL (its comments key).
 */
public class newsDataStucture extends DashboardNewsDs {
    String NewsUrl;

    public String getNewsUrl() {
        return NewsUrl;
    }
}
