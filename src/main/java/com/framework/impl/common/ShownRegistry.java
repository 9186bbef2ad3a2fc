/*
 * Keeps, per key, a counter and a second int stored under the key plus .versionCode, both in one
 * private preferences file. countShown reads the counter, wasShown compares the stored version
 * code with the one installed now, and markShown raises the counter and stores the current version
 * code in one commit.
 */
package com.framework.impl.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.platform.common.system.StoreHelper;

/**
 * Counts how often something keyed by name was marked as shown, and remembers the installed
 * versionCode it was last marked for, in the app's private preferences.
 */
public final class ShownRegistry {
    private static SharedPreferences prefs(Context context) {
        // Always the same file name in private mode, so all three methods read and write the same
        // store.
        return context.getSharedPreferences("ShownRegistry", Context.MODE_PRIVATE);
    }

    public static int countShown(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** Whether the key was marked for the versionCode that is installed now. */
    public static boolean wasShown(Context context, String key) {
        // -1 is the default for a key never marked, so such a key matches only if StoreHelper
        // itself returns -1.
        return prefs(context).getInt(key + ".versionCode", -1) == StoreHelper.getVersionCode(context);
    }

    public static void markShown(Context context, String key) {
        // commit writes before returning, so a wasShown call right after sees the new version
        // code.
        prefs(context).edit()
                .putInt(key, countShown(context, key) + 1)
                .putInt(key + ".versionCode", StoreHelper.getVersionCode(context))
                .commit();
    }
}
