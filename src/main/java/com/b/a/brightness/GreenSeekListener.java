/*
 * Relays the green seek bar to the owning settings activity. A progress change reaches
 * applyServiceSetting only after the busy guard and the manual-or-auto mode check. Otherwise it is
 * dropped or replaced by a toast.
 */
package com.b.a.brightness;

import android.widget.SeekBar;

/**
 * Sends seek bar progress unchanged to channel 4 of the owner.
 */
final class GreenSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    GreenSeekListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    /**
     * The fromUser flag is ignored, so programmatic changes apply too unless busy.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A busy owner suppresses both the setting and the toast.
        if (owner.busyGuard.isBusy()) {
            return;
        }
        // Outside manual and auto mode, the AppConfig.getDeviceName text is shown instead.
        if (owner.isManualActive() || owner.isAutoActive()) {
            owner.applyServiceSetting(4, progress);
            return;
        } else {
            owner.toast.display(com.b.a.brightness.AppConfig.getDeviceName(owner));
            return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    final BaseSettingsActivity owner;
}
