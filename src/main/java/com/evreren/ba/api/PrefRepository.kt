/*
 * Persists the signed-in user and the device token in a private SharedPreferences file, and parses
 * bundled JSON resources into questions, cities and criteria. saveUser writes the user as JSON and
 * mirrors the id, name and email into TinyDB and the default preferences, and getUser reads the
 * JSON back.
 */
package com.evreren.ba.api

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.evreren.ba.R
import com.evreren.ba.data.City
import com.evreren.ba.dataStructures.IntroDs
import com.evreren.ba.dataStructures.onilineprep_model.Question
import com.evreren.ba.model.User
import com.evreren.ba.utils.Constants
import com.evreren.ba.utils.Helpers
import com.evreren.ba.utils.TinyDB

class PrefRepository(private val app: Application) {
    private val prefs: SharedPreferences = app.getSharedPreferences(APP_TAG, Context.MODE_PRIVATE)


    fun saveUser(user: User) {
        val json = Gson().toJson(user)
        // apply writes to disk in the background but updates memory at once, so a getUser right
        // after already sees the new user.
        prefs.edit()
            .putString(KEY_USER_OBJ, json).apply()
        TinyDB.getInstance(app).putString(Constants.idUser, user.profile.memberID.toString())
        TinyDB.getInstance(app).putString(Constants.nameOfUser, user.profile.fullName)
        TinyDB.getInstance(app).putString(Constants.userEmail, user.profile.email)
        // deleteUserFromPref removes only the JSON copy, so these mirrored values stay behind.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("email", user.profile.email).apply()
    }

    fun getUser(): User? {
        var user: User? = null

        // With no stored user, json is null and Gson returns null for null input, so the method
        // returns null without an exception.
        val json = prefs.getString(KEY_USER_OBJ, null)
        try {
            user = Gson().fromJson(json, User::class.java)
        } catch (e: Exception) {
            // a missing or unreadable stored user is treated as no user
        }
        return user
    }

    fun getQuestions(): List<Question> {

        // Reads and parses the raw resource on every call, with no caching.
        var content = Helpers.FileHelper.getTextFromResources(app, R.raw.questions)
        var questions = Gson().fromJson(content, Array<Question>::class.java)
        return questions.asList()
    }

    fun getCities(): List<City> {

        var content = Helpers.FileHelper.getTextFromResources(app, R.raw.cities)
        var cities = Gson().fromJson(content, Array<City>::class.java)
        return cities.asList()
    }

    fun getCriteria(): IntroDs {

        var content = Helpers.FileHelper.getTextFromResources(app, R.raw.criteria)

        return Gson().fromJson(content, IntroDs::class.java)
    }

    fun saveDeviceToken(token: String) {

        prefs.edit()
            .putString(KEY_DEVICE_TOKEN, token).apply()
    }


    fun getDeviceToken(): String? {
        // Uses an empty-string default, so a token that was never saved reads as empty rather than
        // null.
        return prefs.getString(KEY_DEVICE_TOKEN, "")
    }

    fun deleteTeacherFromPref() {
        prefs.edit().remove(KEY_TEACHER_PROFILE).apply()
    }

    fun deleteUserFromPref() {
        prefs.edit().remove(KEY_USER_OBJ).apply()
    }

}
