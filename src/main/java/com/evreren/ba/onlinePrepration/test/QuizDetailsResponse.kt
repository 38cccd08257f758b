/*
 * Gson reads the reply's "TestDetail" array into testDetail as a list.
 */
package com.evreren.ba.onlinePrepration.test

import com.evreren.ba.dataStructures.onilineprep_model.TestDetail
import com.google.gson.annotations.SerializedName

data class QuizDetailsResponse(
    @SerializedName("TestDetail")
    val testDetail: List<TestDetail>
)
