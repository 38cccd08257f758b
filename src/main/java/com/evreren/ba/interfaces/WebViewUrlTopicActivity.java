/*
 * Declares one callback taking lectureURL, position and isFrotPage, all as strings.
 */
package com.evreren.ba.interfaces;

public interface WebViewUrlTopicActivity {
    void getEmbedCodeLecture(String lectureURL, String position, String isFrotPage);
}
