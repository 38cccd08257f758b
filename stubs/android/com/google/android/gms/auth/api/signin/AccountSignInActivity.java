// A stand-in for the account sign-in SDK (com.google.android.gms), not the real SDK: it signs in the
// account that the setting signin.gms.account names ("First Last <email>"), and cancels when none is set.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The sign-in screen: it returns the account the setting names, or cancels. */
public class AccountSignInActivity extends Activity {
    public static final String ACCOUNT_SETTING = "signin.gms.account";
    static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty(ACCOUNT_SETTING, "").trim();
        if (account.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        }
        finish();
    }
}
