/*
 * Result of saving a test, filled by Gson, where ResultCard keeps its own field name as its JSON
 * key and the defaults give an empty result.
 */
package com.evreren.ba.onlinePrepration.test

import com.google.gson.annotations.SerializedName

data class ResultSaveResponse(
    val ResultCard: String = "",
    @SerializedName("TotalMarks") val totalMarks: Int = 0,
    @SerializedName("ObtainMarks") val obtainMarks: Int = 0,
    @SerializedName("Message") val message: String = ""
)
