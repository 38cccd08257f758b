// A stand-in for the social sign-in SDK (com.facebook), not the real SDK: it signs in the account that
// the setting signin.social.account names ("First Last <email>"), and cancels when none is set.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
