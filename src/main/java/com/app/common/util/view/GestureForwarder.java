package com.app.common.util.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Forwards gesture updates to the Message Handler.
 *
 */
final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

   /**
    * Callbacks read the owner's handler at call time; it is null once the owner is released. Codes
    * 0 to 5 must match the switch in GestureMessageHandler.
    */
   final GestureViewBase owner;

   private GestureForwarder(final GestureViewBase owner) {
      this.owner = owner;
   }

   GestureForwarder(final GestureViewBase owner, final byte filler) {
      this(owner);
   }

   @Override
   public final boolean onDown(final MotionEvent evt) {
      ((GestureViewBase) this.owner).handler.dispatch(4, 0, 0, new Object[]{evt});
      // Returning true claims the gesture so the detector goes on to report scroll and fling for
      // it.
      return true;
   }

   /**
    * Argument order evtA, evtB, v, v1 must match the indices the handler reads.
    */
   @Override
   public final boolean onFling(final MotionEvent evtA, final MotionEvent evtB,
           final float v, final float v1) {
      ((GestureViewBase) this.owner).handler.dispatch(5, 0, 0, new Object[]{evtA, evtB, v, v1});
      return true;
   }

   @Override
   public final void onLongPress(final MotionEvent evt) {
      ((GestureViewBase) this.owner).handler.dispatch(2, 0, 0, new Object[]{evt});
   }

   @Override
   public final boolean onScroll(final MotionEvent evtA, final MotionEvent evtB,
           final float v, final float v1) {
      ((GestureViewBase) this.owner).handler.dispatch(3, 0, 0, new Object[]{evtA, evtB, v, v1});
      return true;

   }

   @Override
   public final void onShowPress(final MotionEvent evt) {
      ((GestureViewBase) this.owner).handler.dispatch(1, 0, 0, new Object[]{evt});
   }

   @Override
   public final boolean onSingleTapUp(final MotionEvent evt) {
      ((GestureViewBase) this.owner).handler.dispatch(0, 0, 0, new Object[]{evt});
      return true;
   }
}
