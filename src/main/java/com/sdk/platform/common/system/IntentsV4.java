package com.sdk.platform.common.system;

import android.content.Context;

/**
 * Adds nothing; it exists so StoreHelper can pick a class per API level.
 */
public class IntentsV4 extends AppIntents {

    public IntentsV4(Context context) {
        super(context);
    }

}
