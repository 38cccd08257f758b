package com.evreren.ba.dataStructures.onilineprep_model

import com.google.gson.annotations.SerializedName

/**
 * duration is in minutes.
 */
data class TestDetail(
    @SerializedName("TestTitle") val testTitle: String,
    @SerializedName("TestUrl") val testUrl: String,
    @SerializedName("TotalQuestions") val totalQuestions: Int,
    @SerializedName("TotalMarks") val totalMarks: Int,
    @SerializedName("Duration") val duration: Long
)
