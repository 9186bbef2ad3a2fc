/*
 * Passes seek bar moves to changeBrightness as manual levels. Changes made while busyGuard is set
 * are ignored, so setProgress in refreshBrightness never writes the level back.
 */
package com.b.a.brightness;

import android.widget.SeekBar;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BaseSettingsActivity owner;
    BrightnessSeekListener(BaseSettingsActivity owner) {
        this.owner = owner;
    }
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (owner.busyGuard.isBusy()) {
            return;
        }
        owner.changeBrightness(1, progress);
    }
    public final void onStartTrackingTouch(SeekBar bar) {}
    public final void onStopTrackingTouch(SeekBar bar) {}
}
