/*
 * Mutable state held for the whole process and shared by the test screens: the chosen category,
 * the loaded test detail, its questions and the saved result.
 */
package com.evreren.ba.onlinePrepration.test

import com.evreren.ba.dataStructures.TestCategory
import com.evreren.ba.dataStructures.onilineprep_model.Question
import com.evreren.ba.dataStructures.onilineprep_model.TestDetail

import java.util.ArrayList

object SharedData {
    var selectedQuizCategory: TestCategory? = null
    /**
     * Set to null when a summary screen is created and filled once its details load.
     */
    var testDetail: TestDetail? = null
    var questionList: ArrayList<Question> = arrayListOf()
    var testResult: ResultSaveResponse = ResultSaveResponse()
}
