/*
 * Holds a member profile that Gson builds from JSON, matching each annotated property to its
 * capitalized key; sourceId and memberTypeId carry no annotation, so their own names serve as
 * keys. Serializable permits Java serialization.
 */
package com.evreren.ba.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Profile(
    @SerializedName("Email")
    val email: String,
    @SerializedName("CityId")
    val cityId: Int,
    @SerializedName("Designation")
    val designation: String,
    @SerializedName("FBUrl")
    val fBUrl: String,
    @SerializedName("File")
    val file: String,
    @SerializedName("FullName")
    val fullName: String,
    @SerializedName("MemberID")
    val memberID: Int,
    @SerializedName("PhoneNumber")
    val phoneNumber: String?,
    @SerializedName("ProfileImage")
    val profileImage: String,
    @SerializedName("Qualification")
    val qualification: String,
    @SerializedName("Year")
    val year: Int,
    @SerializedName("MemberType")
    val memberType: Int,
    val sourceId: String,
    val memberTypeId: String
) : Serializable {
    /**
     * For a null phoneNumber, Kotlin's nullable toString returns the text "null" rather than a
     * null value.
     */
    val number: String
        get() = phoneNumber.toString()
}
