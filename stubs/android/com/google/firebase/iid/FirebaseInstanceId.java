// A stand-in for com.google.firebase.iid.FirebaseInstanceId (not the real SDK). There is no push
// service here, so no device token is ever issued and getToken() returns null, as the SDK does
// before a token exists.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
