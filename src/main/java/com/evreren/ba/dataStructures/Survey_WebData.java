/*
 * Groups survey response data in public fields; the quiz object and result list are created
 * eagerly, so they are non-null unless reassigned.
 */
package com.evreren.ba.dataStructures;

import java.util.ArrayList;

public class Survey_WebData
{
	public MCQAnswersDS UserDefineQuiz=new MCQAnswersDS();
	public ArrayList<SurveyAnswersDS> SurveyResult=new ArrayList<SurveyAnswersDS>();

	public String Status;
	public String ResultCard;
	public String isExist;
}
