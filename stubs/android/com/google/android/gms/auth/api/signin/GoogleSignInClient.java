// A stand-in for the account sign-in SDK (com.google.android.gms), not the real SDK: it signs in the
// account that the setting signin.gms.account names ("First Last <email>"), and cancels when none is set.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Opens the sign-in screen; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(context, AccountSignInActivity.class);
    }
}
