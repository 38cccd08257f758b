package com.evreren.ba.dataStructures;

/**
 * A title with its image.
 */
public class IntroDs {
    String Title;
    String Image;

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }
}
