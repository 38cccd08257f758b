/*
 * A plain bean with a subject name and three int values, each accessor storing or returning its
 * field unchanged.
 */
package com.evreren.ba.dataStructures;

public class TestDetailsDS
{

	private String SubjectName;
	/**
	 * The int fields default to 0, so an unset question count, mark total or duration reads as 0.
	 */
	private int TotalQuestions;
	private int TotalMarks;
	private int Duration;

	public int getDuration()
	{
		return this.Duration;
	}

	public void setDuration(int Duration)
	{
		this.Duration = Duration;
	}

	public int getTotalMarks()
	{
		return this.TotalMarks;
	}

	public void setTotalMarks(int TotalMarks)
	{
		this.TotalMarks = TotalMarks;
	}

	public String getSubjectName()
	{
		return this.SubjectName;
	}

	public void setSubjectName(String SubjectName)
	{
		this.SubjectName = SubjectName;
	}

	public int getTotalQuestions()
	{
		return this.TotalQuestions;
	}

	public void setTotalQuestions(int TotalQuestions)
	{
		this.TotalQuestions = TotalQuestions;
	}
}
