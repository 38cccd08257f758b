package com.evreren.ba.dataStructures;

/**
 * The position holders page of a result: a heading and its HTML detail.
 */
public class PositionHolderHtml {
    String Heading;
    String Detail;

    public String getHeading() {
        return Heading;
    }

    public String getDetail() {
        return Detail;
    }
}
