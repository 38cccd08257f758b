/*
 * Maps one chapter's JSON object (keys ID, Name and TestUrl) onto read-only fields through Gson; a
 * key absent from the JSON leaves its field at 0 or null.
 */
package com.evreren.ba.dataStructures.onilineprep_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chapter implements Serializable {
    @SerializedName("ID")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("TestUrl")
    private String testUrl;

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTestUrl() {
        return testUrl;
    }
}
