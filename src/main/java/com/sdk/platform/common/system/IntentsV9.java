package com.sdk.platform.common.system;

import android.content.Context;

/**
 * Built for API level 9 and every later level.
 */
public final class IntentsV9 extends IntentsV8 {

    public IntentsV9(Context context) {
        super(context);
    }

}
