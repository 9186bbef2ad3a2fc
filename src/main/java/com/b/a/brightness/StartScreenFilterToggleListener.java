/*
 * Switch listener that stores a compound button's checked state as a boolean in the default shared
 * preferences, unless the settings activity's busy guard is set.
 */
package com.b.a.brightness;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class StartScreenFilterToggleListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	StartScreenFilterToggleListener(BaseSettingsActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// While the guard reports busy, the new state is dropped and the stored value stays as it
		// was.
		if (owner.busyGuard.isBusy()) {
			return;
		} else {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner).edit();
			editor.putBoolean("PREFKEY_GMUTILS_STARTSCREENFILTERSERVICE", isChecked);
			// commit writes synchronously and returns only after the preference is stored.
			editor.commit();
			return;
		}
	}

	final BaseSettingsActivity owner;
}
