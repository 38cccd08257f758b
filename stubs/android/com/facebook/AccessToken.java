// A stand-in for the social sign-in SDK (com.facebook), not the real SDK: it signs in the account that
// the setting signin.social.account names ("First Last <email>"), and cancels when none is set.
package com.facebook;

/** The signed-in account: its id, names and e-mail, parsed from "First Last <email>". */
public class AccessToken {
    private static AccessToken current;

    private final String userId;
    private final String firstName;
    private final String lastName;
    private final String email;

    public AccessToken(String account) {
        int lt = account.indexOf('<');
        String name = (lt < 0 ? account : account.substring(0, lt)).trim();
        email = lt < 0 ? "" : account.substring(lt + 1, account.indexOf('>', lt) < 0 ? account.length() : account.indexOf('>', lt)).trim();
        int space = name.indexOf(' ');
        firstName = space < 0 ? name : name.substring(0, space);
        lastName = space < 0 ? "" : name.substring(space + 1).trim();
        userId = String.valueOf(Math.abs((long) (email.isEmpty() ? name : email).hashCode()));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    String getFirstName() {
        return firstName;
    }

    String getLastName() {
        return lastName;
    }

    String getEmail() {
        return email;
    }
}
