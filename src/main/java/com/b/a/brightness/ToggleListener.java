package com.b.a.brightness;

import android.widget.CompoundButton;

/**
 * Writes flag 0 as 1 when checked and 0 when unchecked, unless the busy guard is set.
 */
final class ToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    ToggleListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (owner.busyGuard.isBusy()) {
            return;
        } else {
            owner.changeBrightness(0, flag ? 1 : 0);
            return;
        }
    }

    final BaseSettingsActivity owner;
}
