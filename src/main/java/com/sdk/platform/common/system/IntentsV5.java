package com.sdk.platform.common.system;

import android.content.Context;

/**
 * Adds no behaviour; StoreHelper builds it on API level 5.
 */
public class IntentsV5 extends IntentsV4 {

    public IntentsV5(Context context) {
        super(context);
    }

}
