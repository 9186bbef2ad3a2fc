/*
 * Handler for the What's New rate button: it opens the store listing for the app's own package
 * through StoreHelper, using the activity as the context, and then finishes the activity.
 */
package com.obralix.apps.shared.core.ui;

import android.content.Context;
import android.view.View;

import com.sdk.platform.common.system.StoreHelper;

final class RateAndFinishListener implements View.OnClickListener {
  final WhatsNewActivity activity;
  
  RateAndFinishListener( final WhatsNewActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v ) {
    Context context = this.activity;
    StoreHelper sender = new StoreHelper( context );
    String packageName = context.getPackageName();
    sender.openMarket( packageName );
    this.activity.finish();
  }
}
