/*
 * Exposes a native library through one lazily created shared instance; the library loads when the
 * class initializes, and each public method forwards its arguments to a native method.
 */
package com.melriza;

import android.content.Context;
import android.graphics.Bitmap;

import com.evnoza.pattern.GmpcPattern;

public final class DsBenchmarkLib {

    static {
        // Runs at class initialization, before any native method below can be invoked.
        System.loadLibrary("dsbenchmark");
    }

    private static DsBenchmarkLib instance;

    /**
     * Native initialization.
     */
    private native void init(Context context, int wareId);

    private native void processBitmap(Bitmap bitmap, int patternCode, int patternParam, int pattern2Code, int pattern2Param);

    private native byte[] getParameter(String className, int arg1, int arg2, int arg3);

    public static synchronized DsBenchmarkLib getInstance() {
        if (instance == null) {
            instance = new DsBenchmarkLib();
        }

        return instance;
    }

    /**
     * Initializes the native library.
     */
    public final void initialize(Context context, int wareId) {
        init(context, wareId);
    }

    /**
     * Applies the pattern to a bitmap; no second pattern is used.
     */
    public final synchronized void applyToBitmap(Bitmap toFill, GmpcPattern pat, int param) {
        // Sends the enum's ordinal, so reordering GmpcPattern constants changes the code received
        // natively; -1 fills both second-pattern arguments.
        processBitmap(toFill, pat.ordinal(), param, -1, -1);
    }

    public final byte[] fetchParameter(String param, int ox, int oy, int w) {
        return getParameter(param, ox, oy, w);
    }

}
