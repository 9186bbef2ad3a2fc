/*
 * Posted by OverlayMessage to hide its view: it makes the view invisible and clears the visible
 * flag, and does nothing if the view is already hidden.
 */
package com.obralix.apps.shared.core.ui;

import android.view.View;

final class OverlayHideRunnable implements Runnable {
  final OverlayMessage owner;
  
  OverlayHideRunnable( final OverlayMessage owner ) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if( this.owner.visible ) {
      this.owner.visible=false;
      this.owner.view.setVisibility(View.INVISIBLE );
    }
  }
}
