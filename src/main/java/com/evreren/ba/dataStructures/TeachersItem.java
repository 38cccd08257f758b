/*
 * Holds one teacher name, with Gson mapping the JSON key TName onto the field.
 */
package com.evreren.ba.dataStructures;

import com.google.gson.annotations.SerializedName;

public class TeachersItem{

	/**
	 * Without this annotation Gson would look for a JSON key tName and leave the field null.
	 */
	@SerializedName("TName")
	private String tName;

	public void setTName(String tName){
		this.tName = tName;
	}

	public String getTName(){
		return tName;
	}

	@Override
 	public String toString(){
		return 
			"TeachersItem{" + 
			"tName = '" + tName + '\'' + 
			"}";
		}
}
