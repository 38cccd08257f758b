// A stand-in for the permissions helper library com.nabinbhandari.android.permissions, not the real
// library: it treats the asked permissions as granted and calls onGranted at once.
package com.nabinbhandari.android.permissions;

import android.content.Context;

public class Permissions {

    /** Options of the real helper; the stand-in reads none. */
    public static class Options {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        handler.onGranted();
    }
}
