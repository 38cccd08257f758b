/*
 * A serializable bean for one subject entry: string fields with plain accessors plus a boolean
 * flag, all written by Java serialization since none is transient.
 */
package com.evreren.ba.dataStructures;

import java.io.Serializable;

public class SubjectListDM implements Serializable{
	private String ClassId;
	private String Institute;
	private String ID;
	private String Name;
	private String Image;
	private String Url;
	private String boardID;
	private String medium;
	private String imagePath;

	/**
	 * Starts false on normal construction; on Java deserialization the stored value is restored
	 * instead, because the initializer is not rerun for a Serializable class.
	 */
	private boolean boolDownloadImage=false;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getBoardID() {
		return boardID;
	}

	public void setBoardID(String boardID) {
		this.boardID = boardID;
	}

	public boolean isBoolDownloadImage() {
		return boolDownloadImage;
	}

	public void setBoolDownloadImage(boolean boolDownloadImage) {
		this.boolDownloadImage = boolDownloadImage;
	}

	public String getClassId() {
		return ClassId;
	}
	/**
	 * ClassId, Institute, ID, Name, Image and Url are capitalised, so their setters assign
	 * directly without this, the parameter names differing only in case.
	 */
	public void setClassId(String classId) {
		ClassId = classId;
	}
	public String getInstitute() {
		return Institute;
	}
	public void setInstitute(String institute) {
		Institute = institute;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	
}
