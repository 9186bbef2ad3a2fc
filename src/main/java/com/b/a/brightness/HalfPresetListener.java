/*
 * Half-level preset button: a click made while the owner is not busy passes 127 to
 * changeBrightness on flag 1, in any mode.
 */
package com.b.a.brightness;

import android.view.View;

final class HalfPresetListener implements View.OnClickListener {
    final BaseSettingsActivity owner;
    HalfPresetListener(BaseSettingsActivity owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        // Ignored while busy. Level 127 of 255 shows as 50 percent.
        if (owner.busyGuard.isBusy()) {
            return;
        }
        owner.changeBrightness(1, 127);
    }
}
