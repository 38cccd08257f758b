package com.evreren.ba.dataStructures;

/**
 * A past paper subject: id, name, image and page URL. getImg never returns null.
 */
public class Record {
    public int id;
    String Name;
    String Img;
    String Url;

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img == null ? "" : Img;
    }

    public String getUrl() {
        return Url;
    }
}
