/*
 * Holds an int id, a name and two URL strings, all set together by the constructor.
 */
package com.evreren.ba.dataStructures;

public class AdmissionDataStructure {
    int id;
    String Name;
    String urlC;
    String urlA;

    public AdmissionDataStructure(int id, String name, String urlC, String urlA) {
        this.id = id;
        Name = name;
        this.urlC = urlC;
        this.urlA = urlA;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * urlC and urlA have no setters, so after construction only direct field access from within
     * this package can change them.
     */
    public String getUrlC() {
        return urlC;
    }

    public String getUrlA() {
        return urlA;
    }
}
