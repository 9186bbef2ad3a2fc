/*
 * Builds loggable text from a throwable with Log.getStackTraceString, optionally after a caller's
 * message and a newline.
 */
package com.framework.impl.common;

import android.util.Log;

/**
 * Turns a throwable into loggable text: its stack trace, optionally after a message.
 */
public final class ErrorFormatter {
    public static String formatError(Throwable error) {
        return Log.getStackTraceString(error);
    }

    public static String formatErrorWithMessage(Throwable error, String message) {
        // A null message shows as the text null, since string concatenation converts it.
        return message + "\n" + formatError(error);
    }
}
