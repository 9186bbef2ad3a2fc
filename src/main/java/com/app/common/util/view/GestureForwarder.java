/*
 * Turns each GestureDetector callback into a handler dispatch. The first argument is a code that
 * matches the cases in GestureMessageHandler: 0 tap up, 1 show press, 2 long press, 3 scroll, 4
 * down, 5 fling. The callback's arguments are packed into an Object array, with floats boxed as
 * Float.
 */
package com.app.common.util.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Forwards gesture updates to the Message Handler.
 *
 */
final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

   final GestureViewBase owner;

   GestureForwarder(final GestureViewBase owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onDown(final MotionEvent evt) {
      this.owner.handler.dispatch(4, 0, 0, new Object[]{evt});
      // Returning true on down lets the detector claim the touch stream, so later move and up
      // events reach it and scroll, fling and tap can be detected.
      return true;
   }

   /**
    * Argument order evtA, evtB, velocityX, velocityY must match the indices the handler reads.
    */
   @Override
   public final boolean onFling(final MotionEvent evtA, final MotionEvent evtB,
           final float velocityX, final float velocityY) {
      this.owner.handler.dispatch(5, 0, 0, new Object[]{evtA, evtB, velocityX, velocityY});
      return true;
   }

   @Override
   public final void onLongPress(final MotionEvent evt) {
      this.owner.handler.dispatch(2, 0, 0, new Object[]{evt});
   }

   @Override
   public final boolean onScroll(final MotionEvent evtA, final MotionEvent evtB,
           final float distanceX, final float distanceY) {
      this.owner.handler.dispatch(3, 0, 0, new Object[]{evtA, evtB, distanceX, distanceY});
      return true;

   }

   @Override
   public final void onShowPress(final MotionEvent evt) {
      this.owner.handler.dispatch(1, 0, 0, new Object[]{evt});
   }

   @Override
   public final boolean onSingleTapUp(final MotionEvent evt) {
      this.owner.handler.dispatch(0, 0, 0, new Object[]{evt});
      return true;
   }
}
