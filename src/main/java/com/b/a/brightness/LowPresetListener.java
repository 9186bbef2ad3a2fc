/*
 * On click, sets manual brightness to level 25, unless busyGuard marks an update in progress.
 */
package com.b.a.brightness;

import android.view.View;

final class LowPresetListener implements View.OnClickListener {
    final BaseSettingsActivity owner;
    LowPresetListener(BaseSettingsActivity owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        if (owner.busyGuard.isBusy()) {
            return;
        }
        owner.changeBrightness(1, 25);
    }
}
