package com.sdk.platform.common.system;

import android.content.Context;

/**
 * Built by StoreHelper on API level 8; adds no behaviour.
 */
public class IntentsV8 extends IntentsV7 {

    public IntentsV8(Context context) {
        super(context);
    }

}
