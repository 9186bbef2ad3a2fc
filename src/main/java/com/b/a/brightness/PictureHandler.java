/*
 * Dispatches messages for PictureActivity. Code 5 passes the activity to
 * BaseActivity.handleTimeout, and since the switch has no default, every other code returns with
 * no effect.
 */
package com.b.a.brightness;

import android.os.Message;

import com.common.app.BaseActivity;
import com.common.util.base.BaseHandler;

/**
 * Only message code 5 does anything: it runs BaseActivity's timeout handling. All other codes are
 * ignored.
 */
public final class PictureHandler extends BaseHandler {
    /**
     * The activity that the timeout handling acts on.
     */
    final PictureActivity activity;
    
    public PictureHandler (PictureActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 5: 
                BaseActivity.handleTimeout(activity);
                break;
        }
    }
}
