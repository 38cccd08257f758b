/*
 * Holds one test's category, id, name, image, test URL and comments URL, read from JSON by Gson.
 * It can be sent through Java serialization.
 */
package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

data class Quiz(
    @SerializedName("CategoryID")
    val categoryID: Int,
    @SerializedName("CommentsUrl")
    val commentsUrl: String,
    @SerializedName("TestID")
    val testID: Int,
    @SerializedName("TestImage")
    val testImage: String,
    @SerializedName("TestName")
    val testName: String,
    @SerializedName("TestUrl")
    val testUrl: String
) : java.io.Serializable
