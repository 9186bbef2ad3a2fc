/*
 * Builds a share message about the app, passes it to StoreHelper.shareText, and then dismisses and
 * releases the About dialog. The chooser title is the text_feedback string followed by the app
 * name in quotes, the subject comes from StringTable, and the body fills msg_feedback_content with
 * the app name, device brand, device name and OS release.
 */
package com.obralix.apps.shared.core.ui;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;

import com.b.a.brightness.R;
import com.sdk.platform.common.system.StoreHelper;
import com.evnoza.display.tester.app.StringTable;

final class ShareClickListener implements View.OnClickListener {
  final AboutDialog dialog;
  
  ShareClickListener( final AboutDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( final View v ) {
    StoreHelper sender;
    ApplicationInfo appInfo;
    CharSequence    appName;
    String    partnerEmailAddress;
    String    mailSubject;
    String    mailBody;
    String    dialogTitle;
    // -----------------------------------------------------
    appInfo             = this.dialog.context.getApplicationInfo();
    appName             = this.dialog.context.getPackageManager().getApplicationLabel( appInfo );
    partnerEmailAddress = dialog.context.getString( R.string.text_feedback );
    dialogTitle         = partnerEmailAddress + " to \"" + appName + "\"";

    sender              = new StoreHelper( dialog.context );
    
    mailSubject  = StringTable.getAppLabel();
    mailBody     = String.format( dialog.context.getString( R.string.msg_feedback_content ), appName, Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE );
    
    sender.shareText( mailSubject, dialogTitle, mailBody );
    
    // Everything that reads the dialog's context is done before release nulls it.
    dialog.dismiss();
    dialog.release();
  }
}
