/*
 * Dialog button handler that sends feedback when the owner activity supplies an available mailer,
 * then closes the activity. The feedback is built from string resources and device build fields.
 */
package com.b.a.brightness;

import android.content.DialogInterface;
import android.os.Build;

import com.evnoza.display.tester.app.StringTable;

final class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {

    ExitDialogClickListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.common.app.Mailer mailer = owner.getMailer();
        // With no mailer, the click does nothing and the activity stays open.
        if (mailer == null) {
            return;
        } else {
            // The activity finishes only after a send; if the mailer reports itself unavailable,
            // the click leaves it open.
            if (mailer.isAvailable(owner)) {
                String s = owner.getString(R.string.text_feedback);
                // The content format receives four values in order: the app label from the package
                // manager, Build.BRAND, Build.DEVICE and Build.VERSION.RELEASE.
                mailer.send(owner, StringTable.getAppLabel(), s,
                        String.format(owner.getString(R.string.msg_feedback_content),
                        owner.getPackageManager().getApplicationLabel(owner.getApplicationInfo()), Build.BRAND,
                        Build.DEVICE, Build.VERSION.RELEASE));
                owner.finish();
                return;
            }
            return;
        }
    }

    final BaseSettingsActivity owner;
}
