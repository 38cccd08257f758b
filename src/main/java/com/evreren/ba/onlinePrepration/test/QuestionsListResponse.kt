/*
 * Gson reads the reply's "Questions" array into the questions list.
 */
package com.evreren.ba.onlinePrepration.test

import com.evreren.ba.dataStructures.onilineprep_model.Question
import com.google.gson.annotations.SerializedName

data class QuestionsListResponse(
    @SerializedName("Questions")
    val questions: List<Question>
)
