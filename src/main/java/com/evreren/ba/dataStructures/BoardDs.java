/*
 * Holds a board record with an id, a name, an image name and a result URL; the three constructors
 * fill none, three or all four of these fields.
 */
package com.evreren.ba.dataStructures;

public class BoardDs {

    int ID;
    String Name;
    String ImageName;
    String ResultUrl;

    /**
     * Leaves ID at 0 and every string null.
     */
    public BoardDs() {
    }

    /**
     * Leaves ResultUrl null, and getResultUrl returns null until setResultUrl assigns a value.
     */
    public BoardDs(int ID, String name,String imageName) {
        this.ID = ID;
        this.Name = name;
        this.ImageName = imageName;
    }

    public BoardDs(int ID, String Name,String ImageName,String ResultUrl)
    {
        this.ID = ID;
        this.Name = Name;
        this.ImageName = ImageName;
        this.ResultUrl = ResultUrl;
    }

    public String getResultUrl() {
        return ResultUrl;
    }

    public void setResultUrl(String resultUrl) {
        ResultUrl = resultUrl;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getImageName() {
        return ImageName;
    }



}
