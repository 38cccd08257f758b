// A stand-in for the account sign-in SDK (com.google.android.gms), not the real SDK: it signs in the
// account that the setting signin.gms.account names ("First Last <email>"), and cancels when none is set.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final String GOOGLE_SIGN_IN_API = "auth.signin";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi {
        /** Nothing is kept between sign-ins here, so there is no session to end. */
        public void signOut(GoogleApiClient client) {
        }
    }
}
