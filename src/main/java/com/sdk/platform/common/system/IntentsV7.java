package com.sdk.platform.common.system;

import android.content.Context;

/**
 * Branches from IntentsV5 because IntentsV6 is final; built for API level 7.
 */
public class IntentsV7 extends IntentsV5 {

    public IntentsV7(Context context) {
        super(context);
    }

}
