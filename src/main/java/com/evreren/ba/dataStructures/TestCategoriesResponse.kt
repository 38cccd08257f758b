package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * The custom test categories.
 */
data class TestCategoriesResponse(
    @SerializedName("Categories")
    val categories: List<TestCategory> = emptyList()
)
