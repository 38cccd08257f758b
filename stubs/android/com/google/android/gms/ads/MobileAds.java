// A stand-in for com.google.android.gms.ads.MobileAds (not the real SDK): there is no ad service
// here, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
