// A stand-in for the social sign-in SDK (com.facebook), not the real SDK: it signs in the account that
// the setting signin.social.account names ("First Last <email>"), and cancels when none is set.
package com.facebook.appevents;

import android.content.Context;

/** App events are not sent anywhere here. */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
