// A stand-in for the permissions helper library com.nabinbhandari.android.permissions, not the real
// library: the callback Permissions.check calls once the permissions are granted.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    public abstract void onGranted();
}
