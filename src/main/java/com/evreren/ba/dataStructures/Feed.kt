/*
 * Gson maps the service's PascalCase JSON keys onto these fields, and every field has a default,
 * so a Feed can be built with no arguments. Unlike the other numbers, ID defaults to
 * Int.MAX_VALUE. likeCount is the only var, so it can be changed after parsing.
 */
package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

data class Feed(
    @SerializedName("AppId")
    val appId: Int = 0,
    @SerializedName("ContainerType")
    val containerType: Int = 0,
    @SerializedName("Content")
    val content: Content = Content(),
    @SerializedName("Dated")
    val dated: String = "",
    @SerializedName("ID")
    val iD: Int = Int.MAX_VALUE,
    @SerializedName("IsComment")
    val isComment: Int = 0,
    @SerializedName("LikeCount")
    var likeCount: Int = 0,
    @SerializedName("RepliesCount")
    val repliesCount: Int = 0,
    @SerializedName("Reply")
    val reply: String = "",
    @SerializedName("SectionId")
    val sectionId: Int = 0,
)
