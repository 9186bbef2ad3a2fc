/*
 * Static helpers over Settings.System and the window manager. Reads fall back to defaults when a
 * key is absent: 255 for brightness, and manual for the mode, so isAutoBrightness is false on a
 * missing key. Both writes go through putSetting, which catches only SecurityException. Two small
 * helpers turn inches into centimeters and print floats with two decimals.
 */
package com.common.os.tools.media;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.view.WindowManager;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;

import java.util.Locale;

/**
 * System brightness (0..255 and auto mode) and the screen's size. A write the system refuses
 * (no WRITE_SETTINGS grant) is logged and changes nothing.
 */
public final class ScreenUtils {
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setBrightness(Context context, int value) {
        // No clamping happens here; the value is stored as given, so callers keep it within
        // 0..255.
        putSetting(context, Settings.System.SCREEN_BRIGHTNESS, value);
    }

    public static boolean isAutoBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void setAutoBrightness(Context context, boolean auto) {
        putSetting(context, Settings.System.SCREEN_BRIGHTNESS_MODE, auto
                ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Any exception other than SecurityException propagates to the caller.
     */
    private static void putSetting(Context context, String name, int value) {
        try {
            Settings.System.putInt(context.getContentResolver(), name, value);
        } catch (SecurityException e) {
            Logger.debug(ScreenUtils.class, ErrorFormatter.formatError(e));
        }
    }

    /**
     * The display's real size in pixels, as a new Point.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static String formatNumber(float value) {
        // Locale.US fixes the decimal point as a dot whatever the device locale; 13.3f prints as
        // 13.30.
        return String.format(Locale.US, "%.2f", value);
    }

    public static float toCentimeters(float inches) {
        // For example, 6 inches gives about 15.24.
        return inches * 2.54f;
    }
}
