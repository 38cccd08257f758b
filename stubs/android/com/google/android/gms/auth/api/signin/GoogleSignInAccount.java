// A stand-in for the account sign-in SDK (com.google.android.gms), not the real SDK: it signs in the
// account that the setting signin.gms.account names ("First Last <email>"), and cancels when none is set.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import androidx.annotation.Nullable;

/** The signed-in account, parsed from "First Last <email>"; it carries no photo. */
public class GoogleSignInAccount {
    private final String id;
    private final String givenName;
    private final String familyName;
    private final String email;

    GoogleSignInAccount(String account) {
        int lt = account.indexOf('<');
        String name = (lt < 0 ? account : account.substring(0, lt)).trim();
        int gt = account.indexOf('>', Math.max(lt, 0));
        String mail = lt < 0 ? "" : account.substring(lt + 1, gt < 0 ? account.length() : gt).trim();
        int space = name.indexOf(' ');
        givenName = space < 0 ? name : name.substring(0, space);
        familyName = space < 0 ? "" : name.substring(space + 1).trim();
        email = mail;
        id = String.valueOf(Math.abs((long) (mail.isEmpty() ? name : mail).hashCode()));
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getGivenName() {
        return givenName;
    }

    @Nullable
    public String getFamilyName() {
        return familyName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return null;
    }
}
