/*
 * Pairs a server message and a tutor flag, keyed IsTuter, with the nested Profile.
 */
package com.evreren.ba.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class User(
    @SerializedName("Message")
    val message:String,
    @SerializedName("IsTuter")
    val isTutor:Boolean,
    @SerializedName("Profile")
    val profile: Profile
): Serializable
