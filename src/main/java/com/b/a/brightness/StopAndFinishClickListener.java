/*
 * Closes its owning BaseSettingsActivity on click, first asking the activity's service to store
 * setting 0 as 1 when the stop box and the connection allow it.
 */
package com.b.a.brightness;

import android.view.View;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;

final class StopAndFinishClickListener implements View.OnClickListener {
    /**
     * The activity whose stopCheck, service and finish() the click uses; it is held for the
     * listener's whole lifetime.
     */
    final BaseSettingsActivity owner;
    StopAndFinishClickListener(BaseSettingsActivity owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        try {
            // Setting 0 is written only when the box is ticked and the client is bound. Any
            // failure is logged, and the activity still finishes.
            if (owner.stopCheck.isChecked() && owner.service.isConnected()) {
                owner.service.setSetting(0, 1);
            }
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        // finish() sits outside the try, so an exception from isChecked, isConnected or setSetting
        // cannot keep the screen open.
        owner.finish();
    }
}
