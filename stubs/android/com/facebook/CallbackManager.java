// A stand-in for the social sign-in SDK (com.facebook), not the real SDK: it signs in the account that
// the setting signin.social.account names ("First Last <email>"), and cancels when none is set.
package com.facebook;

import android.content.Intent;

/** Hands the sign-in screen's result (forwarded from onActivityResult) to the registered callback. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.internal.CallbackManagerImpl();
        }
    }
}
