/*
 * Shares the app through WhatsNewActivity.shareApp only when the activity's mailer exists and
 * reports itself available, and finishes the activity in every case.
 */
package com.obralix.apps.shared.core.ui;

import android.view.View;

import com.common.app.Mailer;

final class ShareAndFinishListener implements View.OnClickListener {
  final WhatsNewActivity activity;
  
  ShareAndFinishListener( final WhatsNewActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v ) {
    Mailer mailer = this.activity.getMailer();
    if( mailer != null && mailer.isAvailable( this.activity ) ) {
      WhatsNewActivity.shareApp( this.activity );
    }
    this.activity.finish();
  }
}
