/*
 * Keeps small values in a private SharedPreferences file behind one cached instance, which
 * getInstance replaces whenever it is handed a different application context. Each put goes
 * through apply, so it returns before the write reaches disk, while later reads on the same
 * instance already see the new value. List and object reads parse the stored string with Gson, so
 * they only work on keys whose value was written as JSON.
 */
package com.evreren.ba.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Key-value store over one SharedPreferences file. An absent key reads as "", 0, false, an empty
 * list or null (getObject).
 */
public class TinyDB {
    private static final String PREFS_NAME = "TinyDB";
    private static TinyDB instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private TinyDB(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (process) gets a fresh one.
     */
    public static synchronized TinyDB getInstance(Context context) {
        // The cached instance is compared by identity, so a new Application object in the same
        // process gets a new TinyDB over the same file.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new TinyDB(app);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        // An absent key reads as "", which Gson parses to null, hence the empty-list fallback.
        ArrayList<String> list = new Gson().fromJson(getString(key), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list != null ? list : new ArrayList<String>();
    }

    public Object getObject(String key, Class<?> classOfObject) {
        return new Gson().fromJson(getString(key), classOfObject);
    }
}
