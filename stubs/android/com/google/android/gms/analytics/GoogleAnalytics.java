// A stand-in for com.google.android.gms.analytics.GoogleAnalytics (not the real SDK): it hands out
// Trackers that keep their hits on the device and send nothing anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource is not read: there is nothing to configure. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
