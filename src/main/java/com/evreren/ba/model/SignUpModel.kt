/*
 * Carries sign-up fields that Gson maps to the annotated keys, which mix lowercase and capitalized
 * names. Only memberType is var, so it alone can change after construction, and deviceToken
 * defaults to empty.
 */
package com.evreren.ba.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SignUpModel(
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("MemberType")
    var memberType: Int,
    @SerializedName("password")
    val password: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("city")
    val city: Int,
    @SerializedName("AccessToken")
    val accessToken: String,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("DeviceToken")
    val deviceToken: String = "",
):Serializable
