package com.obralix.apps.shared.core.ui;

import android.view.View;

import com.kit.app.ShareProvider;

final class ShareAndFinishListener implements View.OnClickListener {
  final WhatsNewActivity activity;
  
  ShareAndFinishListener( final WhatsNewActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v ) {
    // shares only when a provider exists and can share; the activity finishes either way
    ShareProvider handler = this.activity.getShareProvider();
    if( handler != null && handler.canShare( this.activity ) ) {
      WhatsNewActivity.shareApp( this.activity );
    }
    this.activity.finish();
  }
}
