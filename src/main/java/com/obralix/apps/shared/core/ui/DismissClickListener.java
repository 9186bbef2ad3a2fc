/*
 * Dialog-button handler that dismisses the stored AboutDialog and then releases it, ignoring the
 * dialog interface passed to onClick.
 */
package com.obralix.apps.shared.core.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  final AboutDialog dialog;
  
  DismissClickListener( final AboutDialog dialog ) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick( final DialogInterface dialog, final int which ) {
    this.dialog.dismiss();
    this.dialog.release();
  }

}
