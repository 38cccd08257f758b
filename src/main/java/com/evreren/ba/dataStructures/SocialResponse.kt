package com.evreren.ba.dataStructures

import com.google.gson.annotations.SerializedName

/**
 * The member a social sign-in (name, email, photo) was matched to or registered as.
 */
data class SocialResponse(
    @SerializedName("FirstName")
    val firstName: String = "",
    @SerializedName("LastName")
    val lastName: String = "",
    @SerializedName("Email")
    val email: String = "",
    @SerializedName("Photo")
    val photo: String = "",
    @SerializedName("UserId")
    val userId: Int = 0,
    @SerializedName("SourceID")
    val sourceID: String = "",
    @SerializedName("MembertypeID")
    val membertypeID: String = ""
)
