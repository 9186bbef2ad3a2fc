/*
 * Preference screen inflated from R.xml.preferences by the platform's PreferenceActivity, which
 * stores the values in the default SharedPreferences.
 */
package com.b.a.brightness;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences that the menu, the pattern and the picture screens read.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
