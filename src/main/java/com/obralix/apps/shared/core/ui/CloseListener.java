/*
 * Click handler for the What's New close button; it just finishes the activity it was given.
 */
package com.obralix.apps.shared.core.ui;

import android.view.View;

final class CloseListener implements View.OnClickListener {
  final WhatsNewActivity activity;
  
  CloseListener( final WhatsNewActivity activity ) {
    this.activity = activity;
  }

  @Override
  public final void onClick( final View v ) {
    activity.finish();
  }
}
