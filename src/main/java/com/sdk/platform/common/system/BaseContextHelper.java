package com.sdk.platform.common.system;

import android.content.Context;

import com.sdk.base.core.Releasable;
import com.framework.impl.common.Logger;

public class BaseContextHelper implements Releasable {

    protected Context context = null;

    public BaseContextHelper(Context context) {
        if (context == null) {
            Logger.error(this, "Illegal Argument");
        }
        this.context = context;
        // Runs before any subclass constructor body, so overrides must not rely on subclass
        // fields.
        initialize();
    }

    protected void initialize() {
    }

    @Override
    public void release() {
        this.context = null;
    }
}
