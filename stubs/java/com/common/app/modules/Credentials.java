// Stand-in for the SDK's credentials: it holds no keys.
package com.common.app.modules;

import android.content.Context;

public class Credentials {
    public static void init(Context context) {
    }

    public static String getAppId() {
        return "";
    }

    public static String getAppKey() {
        return "";
    }

    public static String getAppSecret() {
        return "";
    }
}
