/*
 * Holds one survey answer's name and percentage as strings, both set by the constructor and
 * replaceable later.
 */
package com.evreren.ba.dataStructures;

public class SurveyAnswersDS
{

	String TotalAttempted;
	String AnswerName;
	String AnswerPercentage;

	/**
	 * No no-argument constructor exists, so each instance needs a name and percentage up front;
	 * either may be null.
	 */
	public SurveyAnswersDS(String AnswerName, String AnswerPercentage)
	{
		this.AnswerName = AnswerName;
		this.AnswerPercentage = AnswerPercentage;
	}

	public String getTotalAttempted()
	{
		return this.TotalAttempted;
	}

	public String getAnswerName()
	{
		return this.AnswerName;
	}

	public void setAnswerName(String name)
	{
		this.AnswerName = name;
	}

	public String getAnswerPercentage()
	{
		return this.AnswerPercentage;
	}

	public void setAnswerPercentage(String answerPercentage)
	{
		this.AnswerPercentage = answerPercentage;
	}
}
