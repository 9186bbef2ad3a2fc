package com.b.a.brightness;

import android.widget.SeekBar;

/**
 * Sends seek bar progress unchanged to channel 5 of the owner.
 */
final class ProgressBarListener4 implements android.widget.SeekBar.OnSeekBarChangeListener {

    ProgressBarListener4(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    /**
     * The fromUser flag is ignored, so programmatic changes apply too unless busy.
     */
    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if (owner.busyGuard.isBusy()) {
            return;
        }
        // Outside manual and auto mode, the AppConfig.getDeviceName text is shown instead.
        if (owner.isManualActive() || owner.isAutoActive()) {
            owner.applyServiceSetting(5, i);
            return;
        } else {
            owner.controller.display(com.b.a.brightness.AppConfig.getDeviceName(owner));
            return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }

    final BaseSettingsActivity owner;
}
