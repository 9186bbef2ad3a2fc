/*
 * Reads and writes ints in the app's default shared preferences; release drops the reference,
 * after which getInt and putInt throw NullPointerException.
 */
package com.kit.core.base.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sdk.base.core.Releasable;

/**
 * Ints kept in the default shared preferences.
 */
public final class PreferenceStore implements Releasable {
    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // commit blocks until the value is written, so the write is finished when putInt returns.
        prefs.edit().putInt(key, value).commit();
    }

    @Override
    public void release() {
        prefs = null;
    }
}
