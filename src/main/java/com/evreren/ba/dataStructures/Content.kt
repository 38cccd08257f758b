package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * The body of a feed item. Every field has a default, so Feed can build an empty one and Gson
 * keeps these values for absent keys.
 */
data class Content(
    @SerializedName("CommentId")
    val commentId: Int = 0,
    @SerializedName("MemberImage")
    val memberImage: String? = null,
    @SerializedName("MemberName")
    val memberName: String? = null,
    @SerializedName("MemberCity")
    val memberCity: String = "",
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("File")
    val file: String? = null,
    @SerializedName("Replies")
    val replies: Reply? = null
)

/**
 * The one reply a feed comment carries inline.
 */
data class Reply(
    @SerializedName("MemberImage")
    val memberImage: String? = null,
    @SerializedName("MemberName")
    val memberName: String? = null,
    @SerializedName("MemberCity")
    val memberCity: String = "",
    @SerializedName("Message")
    val message: String = ""
)
