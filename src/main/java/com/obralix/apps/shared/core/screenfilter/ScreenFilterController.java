/*
 * Keeps the filter settings and mirrors them on screen as a full-screen overlay window. Alpha and
 * the three color channels live in a PreferenceStore and are clamped on both write and read, while
 * the on/off flag lives only in memory, so a new controller starts disabled. Every setSetting
 * call, whatever its id, ends by re-applying the stored color when enabled or by removing the
 * overlay when disabled. release removes the overlay and drops the store, after which the
 * controller is unusable.
 */
package com.obralix.apps.shared.core.screenfilter;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.sdk.base.core.Releasable;
import com.kit.core.base.tools.PreferenceStore;

public final class ScreenFilterController implements Releasable {
  /**
   * The overlay view; it is non-null exactly while it is added to the window manager.
   */
  private FilterView    filterView    = null;
  // -----------------------------------------------------
  private PreferenceStore settings    = null;
  // -----------------------------------------------------
  private boolean       enabled       = false;
  // -----------------------------------------------------
  private Context       context       = null;
  // -----------------------------------------------------
  private WindowManager windowManager = null;
  // -----------------------------------------------------
  private LayoutParams  layoutParams  = null;
  // -----------------------------------------------------
  
  public ScreenFilterController( Context context ) {
    // The layout params are built once here and reused each time the overlay is re-added: full
    // screen, a system overlay window type, translucent, and neither touchable nor focusable, so
    // input passes through to whatever lies beneath.
    this.context       = context;
    // -----------------------------------------------------
    windowManager      = (WindowManager)this.context.getSystemService( Context.WINDOW_SERVICE );
    // -----------------------------------------------------
    settings           = new PreferenceStore( this.context );
    // -----------------------------------------------------
    layoutParams  = new LayoutParams(
        LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT,
        LayoutParams.TYPE_SYSTEM_OVERLAY,
        LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
        );
  }
  
  /**
   * Does nothing when no overlay is present; after removal the field is cleared so the next enable
   * adds a new view.
   */
  private void removeFilterView() {
    if( filterView != null ) {
      this.windowManager.removeView( filterView );
      filterView = null;
    }
  }
  
  /**
   * Limits alpha to 0..240; for example, 300 becomes 240 and -5 becomes 0.
   */
  private static int clampAlpha( int alpha ) {
    int maxAlpha;
    
    // the overlay is kept below full opacity
    maxAlpha = 240;
    // -----------------------------------------------------
    alpha = ( alpha > maxAlpha ? maxAlpha : alpha );
    alpha = ( alpha < 0        ? 0        : alpha );
    // -----------------------------------------------------
    return alpha;
  }
  
  /**
   * Limits a color channel to 0..255; for example, 300 becomes 255 and -1 becomes 0.
   */
  private static int clampColor( int color ) {
    int maxColor;
    
    maxColor = 255;
    // -----------------------------------------------------
    color = ( color < 0  ? 0         : color );
    color = ( color > maxColor ? maxColor : color );
    // -----------------------------------------------------
    return color;
  }
  
  /**
   * Ids 2 to 5 read alpha, red, green and blue from the store. They fall back to 75 for alpha and
   * 0 for colors when unset, and clamp the result so an out-of-range stored number never comes
   * out. Id 1 reports the in-memory flag as 1 or 0, and any other id gives -1.
   */
  public final int getSetting( int settingId ) {
    int setting;
    
    switch( settingId ) {
      case 2:
        setting = this.clampAlpha( this.settings.getInt( "scr_filter_a", 75 ) );
        break;
      // -----------------------------------------------------
      case 3:
        setting = this.clampColor( this.settings.getInt( "scr_filter_r", 0 ) );
        break;
      // -----------------------------------------------------
      case 4:
        setting = this.clampColor( this.settings.getInt( "scr_filter_g", 0 ) );
        break;
      // -----------------------------------------------------
      case 5:
        setting = this.clampColor( this.settings.getInt( "scr_filter_b", 0 ) );
        break;
      // -----------------------------------------------------
      case 1:
        setting = this.enabled ? 1 : 0;
        break;
      // -----------------------------------------------------
      default:
        setting = -1;
        break;
      // -----------------------------------------------------
    }
    
    return setting;
  }
  
  /**
   * Ids 2 to 5 persist a clamped value and id 1 sets the flag. Unknown ids change nothing but
   * still fall through to the re-apply step below. For example, with the filter enabled,
   * setSetting(2, 300) stores 240 and repaints the overlay with alpha 240 and the stored red,
   * green and blue.
   */
  public final void setSetting( int settingId, int value ) {
    switch( settingId ) {
      case 2:
        this.settings.putInt( "scr_filter_a", this.clampAlpha( value ) );
        break;
      // -----------------------------------------------------
      case 3:
        this.settings.putInt( "scr_filter_r", this.clampColor( value ) );
        break;
      // -----------------------------------------------------
      case 4:
        this.settings.putInt( "scr_filter_g", this.clampColor( value ) );
        break;
      // -----------------------------------------------------
      case 5:
        this.settings.putInt( "scr_filter_b", this.clampColor( value ) );
        break;
      // -----------------------------------------------------
      case 1:
        // Any positive value turns the filter on; zero or a negative value turns it off.
        this.enabled = ( value > 0 );
        break;
      // -----------------------------------------------------
    }
    
    if( this.enabled ) {
      // The view is created and added only on the first enabled pass; later passes reuse it and
      // just change its color.
      if( filterView == null ) {
        filterView = new FilterView( this.context );
        windowManager.addView( filterView, layoutParams );
      }
      
      int alpha;
      int red;
      int green;
      int blue;
      
      // Values are read back through getSetting, so the overlay shows exactly the clamped stored
      // values, not the raw argument.
      alpha  = this.getSetting( 2 );
      red   = this.getSetting( 3 );
      green = this.getSetting( 4 );
      blue  = this.getSetting( 5 );
      // -----------------------------------------------------
      filterView.setFilterColor( alpha, red, green, blue );
    } else {
      // Disabling removes the window entirely rather than making it transparent.
      removeFilterView();
    }
  }

  @Override
  public final void release() {
    // The overlay is removed while windowManager is still set, because removeFilterView needs it.
    removeFilterView();
    
    settings.release();
    settings = null;
    // -----------------------------------------------------
    windowManager = null;
    context       = null;
    // -----------------------------------------------------
  }
}
