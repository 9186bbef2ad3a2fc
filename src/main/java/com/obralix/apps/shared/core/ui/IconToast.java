/*
 * A CustomToast that shows the ic_toast icon at 32 by 32 with a margin of 2 beside a
 * short-duration message. The static show path builds a fresh toast for each message by way of
 * showDefault and showWithIcon. display shows the message on the instance it is called on, by way
 * of showText and showIcon. The static entry points lock the class, and the instance ones lock the
 * instance.
 */
package com.obralix.apps.shared.core.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.brightness.R;
import com.framework.api.common.ui.ImageSource;
import com.kit.util.common.widget.CustomToast;

public final class IconToast extends CustomToast {
  public IconToast( final Context context ) {
    // Passes false as the customization flag to CustomToast.
    this( context, false );
  }

  public IconToast( final Context context, final boolean requestCustomization ) {
    super( context, requestCustomization );
  }
  
  /**
   * Creates a new IconToast on every call, so static shows never share an instance.
   */
  private static synchronized void showWithIcon( final Context context, final ImageSource iconSource, final String displayMessage, final LinearLayout.LayoutParams layoutParams ) {
    final IconToast currentToast;
    // -----------------------------------------------------
    currentToast = new IconToast( context, false );
    // -----------------------------------------------------
    currentToast.showToast( iconSource, displayMessage, Toast.LENGTH_SHORT, layoutParams );
  }

  /**
   * Entry point for one-off messages; it needs only a context and the text.
   */
  public static synchronized void show( final Context context, final String displayMessage ) {
    IconToast.showDefault( context, displayMessage );
  }
  
  private static synchronized void showDefault( final Context context, final String displayMessage ) {
    final LinearLayout.LayoutParams layoutParams;
    // -----------------------------------------------------
    layoutParams = new LinearLayout.LayoutParams( 32, 32 );
    layoutParams.setMargins( 2, 2, 2, 2 );
    // -----------------------------------------------------
    IconToast.showWithIcon( context, new ImageSource( R.drawable.ic_toast ), displayMessage, layoutParams ); 
  }
  
  
  /**
   * Uses the same icon size and margins as showDefault, but shows the message on this instance.
   */
  private synchronized void showIcon( final String displayMessage ) {
    final LinearLayout.LayoutParams layoutParams;
    // -----------------------------------------------------
    layoutParams = new LinearLayout.LayoutParams( 32, 32 );
    layoutParams.setMargins( 2, 2, 2, 2 );
    // -----------------------------------------------------
    this.showToast( new ImageSource( R.drawable.ic_toast ), displayMessage, Toast.LENGTH_SHORT, layoutParams );

  }
  
  private synchronized void showText( final String displayMessage ) {
    this.showIcon( displayMessage );
  }
  
  public synchronized final void display( final String displayMessage ) {
    this.showText( displayMessage );
  }
  
  
  @Override
  public final void release() {
    super.release();
  }
}
