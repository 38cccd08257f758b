package com.evreren.ba.dataStructures;

/**
 * A results board: its id, name and results page URL.
 */
public class ResultsDS {
    int id;
    String BoardName;
    String Url;

    public ResultsDS(int id, String boardName, String url) {
        this.id = id;
        this.BoardName = boardName;
        this.Url = url;
    }

    public int getId() {
        return id;
    }

    public String getBoardName() {
        return BoardName;
    }

    public String getUrl() {
        return Url;
    }
}
