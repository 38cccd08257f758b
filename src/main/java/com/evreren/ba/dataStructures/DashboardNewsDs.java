/*
 * Read-only news item with a heading, a date, images, short and long descriptions and a view
 * count. Each has a getter, but there is no setter or constructor, so nothing in this class
 * assigns them.
 */
package com.evreren.ba.dataStructures;

public class DashboardNewsDs {

    String  Heading;
    String Date;
    String Thumbnail;
    String LongDescription;
    int NewsViews;
    String ShortDescription;
    String LargeImage;

    public String getHeading() {
        return Heading;
    }

    public String getDate() {
        return Date;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getLongDescription() {
        return LongDescription;
    }

    public int getNewsViews() {
        return NewsViews;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getLargeImage() {
        return LargeImage;
    }
}
