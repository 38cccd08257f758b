package com.evreren.ba.dataStructures;

/**
 * CommentsCounterByUrl response: how many comments a page has.
 */
public class WebDataCommentCounts {
    public int CommentsCount;
}
