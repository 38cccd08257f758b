// A stand-in for the social sign-in SDK (com.facebook), not the real SDK: it signs in the account that
// the setting signin.social.account names ("First Last <email>"), and cancels when none is set.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
