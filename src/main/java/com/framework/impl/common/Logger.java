/*
 * Static wrapper over android.util.Log with one shared minimum level, DEBUG by default;
 * setMinLevel changes it for every later call from anywhere in the process.
 */
package com.framework.impl.common;

import android.util.Log;

import com.toolkit.android.app.LogLevel;

/**
 * Writes to android.util.Log, tagged with the caller's simple class name; messages below the
 * minimum level are dropped.
 */
public final class Logger {
    private static LogLevel minLevel = LogLevel.DEBUG;

    public static void setMinLevel(LogLevel level) {
        minLevel = level;
    }

    public static void verbose(Object tag, String message) {
        // Enum order decides: VERBOSE passes only while the minimum is VERBOSE itself, since every
        // other level compares greater.
        if (minLevel.compareTo(LogLevel.VERBOSE) <= 0) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.v(tagOf(tag), String.valueOf(message));
        }
    }

    public static void debug(Object tag, String message) {
        if (minLevel.compareTo(LogLevel.DEBUG) <= 0) {
            Log.d(tagOf(tag), String.valueOf(message));
        }
    }

    public static void error(Object tag, String message) {
        // Errors skip the level check, so they are written whatever the minimum.
        Log.e(tagOf(tag), String.valueOf(message));
    }

    private static String tagOf(Object tag) {
        // A null tag falls back to the fixed tag App.
        if (tag == null) {
            return "App";
        }
        // A Class is used as given and any other object by its runtime class, so callers may pass
        // this or Foo.class.
        Class type = (tag instanceof Class) ? (Class) tag : tag.getClass();
        return type.getSimpleName();
    }
}
