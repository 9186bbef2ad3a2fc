package com.sdk.platform.common.system;

import android.app.ActivityManager;
import android.content.Context;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;

import java.lang.reflect.Method;

/**
 * Both the cached method and the manager are released independently; release() drops only the
 * instance manager, never the shared method.
 */
public class ProcessManagerHelper extends BaseContextHelper {

    private static final byte[] methodNameBytes = {90, 109, 57, 121, 89, 50, 86, 84, 100, 71, 57, 119, 85, 71, 70,
            106, 97, 50, 70, 110, 90, 81, 61, 61, 10};

    /**
     * Shared by all instances and looked up at most once successfully per process; it stays null
     * when the lookup fails, which is only logged.
     */
    private static Method cachedMethod = null;

    private ActivityManager activityManager = null;

    public ProcessManagerHelper(Context context) {
        super(context);
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Looks up the method by reflection; its name is stored encoded.
     */
    @Override
    protected final void initialize() {
        // initialize() runs from the BaseContextHelper constructor before the field above is
        // assigned, so the service is fetched again here.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String methodName = StringHelper.bytesToText(methodNameBytes);
        if (cachedMethod == null) {
            try {
                cachedMethod = activityManager.getClass().getMethod(methodName, String.class);
            } catch (NoSuchMethodException e) {
                Logger.debug(ProcessManagerHelper.class, ErrorFormatter.formatErrorWithMessage(e, methodName));
            }
        }
    }

    @Override
    public final void release() {
        this.activityManager = null;
        super.release();
    }
}
