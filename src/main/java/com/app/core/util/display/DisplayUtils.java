/*
 * Overrides one activity window's brightness by scaling a level from 0 to 255 into the window's
 * 0..1 fraction.
 */
package com.app.core.util.display;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Brightness of one activity's window, 0..255, leaving the system setting alone.
 */
public final class DisplayUtils {
    public static void setBrightness(Activity activity, int value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // This is float division: 255 gives 1.0 and 128 gives about 0.502.
        params.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(params);
    }
}
