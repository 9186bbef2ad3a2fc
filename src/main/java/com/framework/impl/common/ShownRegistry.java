package com.framework.impl.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts how often something keyed by name was marked as shown, in the app's private preferences.
 */
public final class ShownRegistry {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ShownRegistry", Context.MODE_PRIVATE);
    }

    public static int countShown(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static boolean wasShown(Context context, String key) {
        return countShown(context, key) > 0;
    }

    public static void markShown(Context context, String key) {
        prefs(context).edit().putInt(key, countShown(context, key) + 1).commit();
    }
}
