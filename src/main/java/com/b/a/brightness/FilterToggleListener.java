/*
 * Relays a checkbox to the owning settings activity's applyServiceSetting. Events are dropped
 * while the busy guard is set.
 */
package com.b.a.brightness;

import android.widget.CompoundButton;

/**
 * Sends the checkbox state on channel 1: checked is 1, unchecked is 0.
 */
final class FilterToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    FilterToggleListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (owner.busyGuard.isBusy()) {
            return;
        }
        // Applied only in manual or auto mode; otherwise the AppConfig.getDeviceName text is
        // shown.
        if (owner.isManualActive() || owner.isAutoActive()) {
            // The boolean is turned into an int, so this channel call has the same form as the
            // seek bars' progress values.
            owner.applyServiceSetting(1, isChecked ? 1 : 0);
            return;
        } else {
            owner.toast.display(com.b.a.brightness.AppConfig.getDeviceName(owner));
            return;
        }
    }

    final BaseSettingsActivity owner;
}
