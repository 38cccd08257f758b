/*
 * Describes one class entry: an int id and sort order plus name, image name and URL strings. The
 * constructor sets all of them, and each can be replaced by a setter.
 */
package com.evreren.ba.dataStructures;

public class ClassDetailDS {
    int ClassID;
    String ClassName;
    String ImageName;
    String Url;
    int SortOrder;

    /**
     * Takes the values in field order; the strings are stored as given, so a null stays null and
     * the getters return it unchanged.
     */
    public ClassDetailDS(int ClassID, String ClassName,String ImageName,String Url,int SortOrder) {
        this.ClassID = ClassID;
        this.ClassName = ClassName;
        this.ImageName = ImageName;
        this.Url = Url;
        this.SortOrder = SortOrder;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}
