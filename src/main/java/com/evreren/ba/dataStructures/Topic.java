/*
 * Holds a topic's id, name, number, image and its list of RecordStudy lectures in public fields.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class Topic
{

	public ArrayList<RecordStudy> Lecture = new ArrayList<RecordStudy>();
	public int id;
	public String Name;
	public String TopicNumber;
	public String img;

	/**
	 * Replaces the initial empty list with the argument, so passing null leaves Lecture null.
	 */
	public Topic(int id, String Name, String TopicNumber, ArrayList<RecordStudy> lecture)
	{
		this.id = id;
		this.Name = Name;
		this.TopicNumber = TopicNumber;
		this.Lecture = lecture;
	}

	/**
	 * Replaces a null Name with "" in the field itself, so after one call the field is no longer
	 * null.
	 */
	public String getName()
	{
		if (Name == null)
			Name = "";
		return Name;
	}

	public String getImg()
	{
		// Same lazy default as getName; the constructor never sets img, so it becomes "" after the
		// first call unless assigned directly.
		if (img == null)
			img = "";
		return img;
	}
}
