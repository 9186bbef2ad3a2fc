/*
 * Relays a checkbox to the owner's changeBrightness. Unlike the channel listeners, it makes no
 * manual or auto mode check, so it applies in any mode whenever the owner is not busy.
 */
package com.b.a.brightness;

import android.widget.CompoundButton;

/**
 * Writes flag 0 as 1 when checked and 0 when unchecked, unless the busy guard is set.
 */
final class AutoBrightnessToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    AutoBrightnessToggleListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (owner.busyGuard.isBusy()) {
            return;
        } else {
            owner.changeBrightness(0, isChecked ? 1 : 0);
            return;
        }
    }

    final BaseSettingsActivity owner;
}
