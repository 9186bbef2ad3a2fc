/*
 * Quarter-level preset button: a click made while the owner is not busy calls changeBrightness
 * with flag 1 and level 63, in any mode.
 */
package com.b.a.brightness;

import android.view.View;

final class QuarterPresetListener implements View.OnClickListener {
    final BaseSettingsActivity owner;
    QuarterPresetListener(BaseSettingsActivity owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        // Ignored while busy. Level 63 of 255 shows as 25 percent.
        if (owner.busyGuard.isBusy()) {
            return;
        }
        owner.changeBrightness(1, 63);
    }
}
