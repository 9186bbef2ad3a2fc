/*
 * Puts a preference check in front of ServiceStartReceiver: only when the screen filter start
 * preference is on does super run, which both dispatches the widget callbacks and starts the
 * service; otherwise the broadcast is ignored entirely.
 */
package com.screenkit.app.common.base.filter;

import android.content.Context;
import android.content.Intent;

import com.kit.core.base.service.ServiceStartReceiver;
import com.obralix.apps.shared.core.screenfilter.ScreenFilterPrefs;

/**
 * Starts the screen filter service after boot, when the user asked for that.
 */
public abstract class FilterBootReceiver extends ServiceStartReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so every broadcast, not only boot, goes through this
        // gate.
        if (ScreenFilterPrefs.isStartScreenFilterEnabled(context)) {
            super.onReceive(context, intent);
        }
    }
}
