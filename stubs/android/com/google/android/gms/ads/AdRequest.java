// A stand-in for com.google.android.gms.ads.AdRequest (not the real SDK): a request that names the
// test devices; no ad is ever fetched for it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
