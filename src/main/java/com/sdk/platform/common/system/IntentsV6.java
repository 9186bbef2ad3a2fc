package com.sdk.platform.common.system;

import android.content.Context;

/**
 * Final, so IntentsV7 extends IntentsV5 instead; built for API level 6.
 */
public final class IntentsV6 extends IntentsV5 {

    public IntentsV6(Context context) {
        super(context);
    }

}
