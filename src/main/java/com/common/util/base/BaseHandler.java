/*
 * Handler bound to the main looper, so every message sent through dispatch, from any thread, is
 * handled on the UI thread by a subclass's handleMessage.
 */
package com.common.util.base;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper; dispatch posts a message to it from any thread.
 */
public class BaseHandler extends Handler {
    public BaseHandler() {
        super(Looper.getMainLooper());
    }

    public final void dispatch(int what, int arg1, int arg2, Object obj) {
        sendMessage(obtainMessage(what, arg1, arg2, obj));
    }
}
