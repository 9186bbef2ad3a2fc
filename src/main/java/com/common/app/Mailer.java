/*
 * isAvailable asks the package manager whether any activity handles a plain-text ACTION_SEND, and
 * send hands the three texts to StoreHelper.shareText; send does not check availability itself.
 */
package com.common.app;

import android.content.Context;
import android.content.Intent;

import com.sdk.platform.common.system.StoreHelper;

/**
 * Sends a text through the system's share chooser, when some app can take it.
 */
public class Mailer {
    public boolean isAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public void send(Context context, String title, String subject, String body) {
        new StoreHelper(context).shareText(title, subject, body);
    }
}
