/*
 * Preset button for the owning settings activity. A click made while the busy guard is clear calls
 * changeBrightness with the top of the 0..255 range, and no mode check is made.
 */
package com.b.a.brightness;

import android.view.View;

/**
 * Click handler that sets flag 1 to 255 on the owning activity.
 */
final class FullPresetListener implements android.view.View.OnClickListener {

    FullPresetListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks during a busy period are dropped, not queued.
        if (owner.busyGuard.isBusy()) {
            return;
        } else {
            owner.changeBrightness(1, 255);
            return;
        }
    }

    final BaseSettingsActivity owner;
}
