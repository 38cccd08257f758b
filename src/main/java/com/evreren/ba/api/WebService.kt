/*
 * Builds Retrofit clients for the BrainUpApis interface against four fixed hosts. Each public
 * getter calls createApi with one base URL. Every call makes a new Gson, a new OkHttpClient and a
 * new Retrofit instance, so the returned clients share nothing and none is cached.
 */
package com.evreren.ba.api

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object WebService {

    fun getBrainUpApi(): BrainUpApis =
        createApi(BASE_URL)

    fun getOldApi(): BrainUpApis =
        createApi(OLD_BASE_URL)

    fun getAppSettingsApi(): BrainUpApis =
        createApi(APP_SETTINGS_BASE_URL)

    fun getAppsApi(): BrainUpApis =
        createApi(APPS_BASE_URL)

    private fun createApi(baseUrl: String): BrainUpApis {

        val gson = GsonBuilder()
            .create()

        val client = OkHttpClient.Builder()
            .connectTimeout(1,TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // Retrofit rejects a base URL that does not end in a slash, and all four constants below
        // end in one.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(BrainUpApis::class.java)

    }

    private const val BASE_URL = "https://m.learnportal.example/API/"
    private const val OLD_BASE_URL = "https://learnportal.example/"
    private const val APP_SETTINGS_BASE_URL  = "https://results.learnportal.example/"
    private const val APPS_BASE_URL  = "https://apps.learnportal-net.example/api/"
}
