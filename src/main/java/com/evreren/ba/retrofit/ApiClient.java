/*
 * Lazily builds one Retrofit instance for the past-paper service with a Gson converter, and
 * returns that same instance to every caller.
 */
package com.evreren.ba.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the past-paper service (subjects and past-paper groups).
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.pastpapers.example/api/PastPapers/";
    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from both seeing null and building separate clients.
     */
    public static synchronized Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
