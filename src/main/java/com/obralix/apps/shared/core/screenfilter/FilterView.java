/*
 * A plain view whose only job is to show one solid color, built by setFilterColor from alpha, red,
 * green and blue values and applied as its background.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class FilterView extends View {
  public FilterView( final Context context ) {
    super( context );
  }
  
  public final void setFilterColor( final int alpha, final int red, final int green, final int blue ) {
    this.setBackgroundColor( Color.argb( alpha, red, green, blue ) );
  }
}
