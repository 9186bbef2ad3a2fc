/*
 * Dialog-button handler that composes a feedback email, hands it to StoreHelper to send, and then
 * dismisses and releases the About dialog.
 */
package com.obralix.apps.shared.core.ui;

import android.content.DialogInterface;

import com.b.a.brightness.R;
import com.sdk.platform.common.system.StoreHelper;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
  final AboutDialog dialog;
  
  FeedbackClickListener( final AboutDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( final DialogInterface dialog, final int which ) {
    final String    feedbackAddress;
    final String    mailSubject;
    final String    mailBody;
    final StoreHelper sender;
    
    feedbackAddress = this.dialog.context.getString( R.string.feedback_address );
    sender          = new StoreHelper( this.dialog.context );
    // The subject reuses the feedback_address string itself.
    mailSubject     = feedbackAddress;
    // The body format string receives two values in order: the app label and the installed package
    // version as text.
    mailBody        = String.format( 
                        this.dialog.context.getString( R.string.msg_about_feedback ),
                        this.dialog.context.getApplicationInfo().loadLabel( this.dialog.context.getPackageManager() ).toString(),
                        sender.getPackageVersion( this.dialog.context.getPackageName() ).toString()
                        );
    
    sender.sendEmail( feedbackAddress, mailSubject, mailBody );
    // -----------------------------------------------------
    this.dialog.dismiss();
    // release runs last because it nulls the dialog's context, which every line above reads.
    this.dialog.release();
    // -----------------------------------------------------
  }

}
