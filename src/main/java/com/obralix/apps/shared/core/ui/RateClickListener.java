/*
 * Opens the store listing for the app's own package through StoreHelper with the About dialog's
 * context, then dismisses and releases the dialog; both reads of the context happen before release
 * nulls it.
 */
package com.obralix.apps.shared.core.ui;

import android.view.View;

import com.sdk.platform.common.system.StoreHelper;

final class RateClickListener implements View.OnClickListener {
  final AboutDialog dialog;
  
  RateClickListener( final AboutDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( final View v ) {
    StoreHelper sender;
    // -----------------------------------------------------
    sender = new StoreHelper( dialog.context );
    // -----------------------------------------------------
    sender.openMarket( dialog.context.getPackageName() );
    // -----------------------------------------------------
    dialog.dismiss();
    dialog.release();
  }
}
