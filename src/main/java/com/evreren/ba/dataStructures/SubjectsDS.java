package com.evreren.ba.dataStructures;

/**
 * A subject or chapter a custom test can be built from.
 */
public class SubjectsDS {
    String ID;
    String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
