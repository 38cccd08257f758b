/*
 * Pairs an int key with a name string; the constructor sets both, and each can be read or replaced
 * through its own getter and setter.
 */
package com.evreren.ba.dataStructures;

public class AccademicRecord {
    int unikey;
    String uniName;

    public AccademicRecord(int unikey, String uniName) {
        this.unikey = unikey;
        this.uniName = uniName;
    }

    public int getUnikey() {
        return unikey;
    }

    public void setUnikey(int unikey) {
        this.unikey = unikey;
    }

    public String getUniName() {
        return uniName;
    }

    public void setUniName(String uniName) {
        this.uniName = uniName;
    }
}
