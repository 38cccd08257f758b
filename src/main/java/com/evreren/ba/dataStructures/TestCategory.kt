package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * A category of custom tests and the quizzes in it.
 */
data class TestCategory(
    @SerializedName("CategoryID")
    val categoryID: Int = 0,
    @SerializedName("CategoryName")
    val categoryName: String = "",
    @SerializedName("Tests")
    val tests: List<Quiz> = emptyList()
)
