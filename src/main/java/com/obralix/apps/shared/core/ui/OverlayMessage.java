/*
 * A short-lived text bubble floating over an activity, shown on each hasChanged call and hidden
 * again by a delayed OverlayHideRunnable. The activity and handler are held only through weak
 * references, so every use rechecks them: without the activity there is no window to add the view
 * to or remove it from, and without the handler no hide is scheduled. The constructor builds the
 * TextView and adds it as an application window. release cancels the pending hide, removes the
 * window and drops all references.
 */
package com.obralix.apps.shared.core.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.sdk.base.core.Releasable;

public final class OverlayMessage implements Releasable {
  /**
   * Package-private so OverlayHideRunnable can hide it; it refers to the same object as textView.
   */
  View                              view        = null;
  private WeakReference<Handler>    handlerRef  = null;
  private WeakReference<Activity>   activityRef = null;
  private TextView                  textView    = null;
  private char                      lastChar    = '\0';
  /**
   * Mirrors the view's visibility; both hasChanged and the hide runnable read and write it.
   */
  boolean                           visible     = false;
  private boolean                   attached    = false;
  private OverlayHideRunnable       hideRunnable  = null;
  private OverlayCallback           callback      = null;
  // -----------------------------------------------------
  
  public OverlayMessage( final Activity activity, final Handler handler ) {
    this.activityRef = new WeakReference<Activity>( activity );
    this.handlerRef  = new WeakReference<Handler>( handler );
    // -----------------------------------------------------
    this.callback    = null;
    // -----------------------------------------------------
    this.view     = null;
    this.textView = null;
    
    final Activity allowedActivity;
    
    allowedActivity = this.getActivity();

    if( allowedActivity != null ) {
      this.textView = new TextView( allowedActivity );
      // Text size 50 is in scaled pixels, the TextView default unit; the minimum sizes and the
      // padding are in pixels.
      this.textView.setTextSize( 50.0f );
      this.textView.setBackgroundColor( 0xBB000000 );
      this.textView.setTextColor( Color.WHITE );
      this.textView.setMinWidth( 70 );
      this.textView.setMinHeight( 70 );
      this.textView.setPadding( 10, 10, 10, 10 );
      this.textView.setGravity( Gravity.CENTER );
    }
    
    this.view = this.textView;
    // The view starts invisible, so adding the window shows nothing until the first hasChanged
    // call.
    this.view.setVisibility( View.INVISIBLE );
    
    this.hideRunnable = new OverlayHideRunnable( this );
    
    final WindowManager windowManager;
    
    windowManager = this.getWindowManager();
    
    if( windowManager != null ) {
      // Uses the application window type, wraps its text, and is neither focusable nor touchable,
      // so input reaches the activity beneath.
      final LayoutParams params = new LayoutParams(
          LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT,
          LayoutParams.TYPE_APPLICATION,
          LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
          PixelFormat.TRANSLUCENT );
      // -----------------------------------------------------
      windowManager.addView( this.view, params );
      // Set here and cleared in release; setAttached lets callers overwrite it.
      this.attached = true;
    }
  }
  
  private Activity getActivity() {
    final Activity allowedActivity;
    
    // Null once the activity has been garbage collected.
    allowedActivity = this.activityRef.get();
    
    return allowedActivity;
  }

  private WindowManager getWindowManager() {
    Activity activity;
    WindowManager windowManager;
    // -----------------------------------------------------
    activity = this.getActivity();
    windowManager = null;
    // -----------------------------------------------------
    if( activity != null ) {
      // Uses the activity's own window manager; the result stays null when the activity is gone.
      windowManager = (WindowManager)activity.getSystemService( Context.WINDOW_SERVICE );
    }
    // -----------------------------------------------------
    return windowManager;
  }
  
  public final TextView getTextView() {
    return this.textView;
  }
  
  // shows the text and hides it again one second after the last call
  public final void hasChanged(final String str) {
    Handler handler;
    // -----------------------------------------------------
    if(!this.visible)
    {
      this.visible = true;
      this.view.setVisibility(View.VISIBLE);
    }
    
    this.textView.setText( str );
    handler = this.handlerRef.get();
    
    if( handler != null ) {
      // Cancelling before posting restarts the one-second timer: calls at 0 ms and 600 ms keep the
      // text up until about 1600 ms. If the handler is gone, the text stays visible.
      handler.removeCallbacks( this.hideRunnable );
      handler.postDelayed( this.hideRunnable, 1000 );
    }
  }

  public final void setAttached( final boolean attached ) {
    this.attached = attached;
  }

  @Override
  public final void release() {
    Handler handler;
    WindowManager windowManager;
    // -----------------------------------------------------
    handler = this.handlerRef.get();
    // -----------------------------------------------------
    if( handler != null ) {
      // The pending hide is cancelled first because it would otherwise run after view is set to
      // null below.
      handler.removeCallbacks( this.hideRunnable );
    }
    // -----------------------------------------------------
    this.callback    = null;
    // -----------------------------------------------------
    windowManager   = this.getWindowManager();
    // -----------------------------------------------------
    if( windowManager != null ) {
      // If the activity is already gone, the view is not removed here, but the references are
      // dropped anyway.
      windowManager.removeView( this.view );
      this.attached = false;
    }
    
    this.view     = null;
    this.textView = null;

    // After the references are cleared and nulled, no method of this object may be called again.
    this.handlerRef.clear();
    this.handlerRef  = null;
    
    this.activityRef.clear();
    this.activityRef = null;
    
  }
}
