// A stand-in for com.google.android.gms.ads.InterstitialAd (not the real SDK): a full-screen ad
// that never loads, since there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }
}
