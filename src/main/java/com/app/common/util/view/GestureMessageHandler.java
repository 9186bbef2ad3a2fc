/*
 * Unpacks gesture messages dispatched by GestureForwarder and calls the matching method on the
 * owner's current listener, choosing the method by msg.what and reading the arguments by fixed
 * index. The listener is checked for null in each case, since setGestureListener may leave it
 * unset and release sets it to null. With no listener the gesture is only logged, or for scroll
 * ignored.
 */
package com.app.common.util.view;

import android.os.Message;
import android.view.MotionEvent;

import com.framework.impl.common.Logger;
import com.common.util.base.BaseHandler;

final class GestureMessageHandler extends BaseHandler {
   final GestureViewBase owner;

   GestureMessageHandler(final GestureViewBase owner) {
      this.owner = owner;
   }

   @Override
   public final void handleMessage(final Message msg) {

      // Unpacking runs before the switch, so every message that reaches here, whatever its code,
      // must carry an Object array whose first element is a MotionEvent or null.
      final Object[] args = (Object[]) msg.obj;
      final MotionEvent evtA = (MotionEvent) args[0];
      MotionEvent evtB = null;
      float valueX = 0;
      float valueY = 0;

      switch (msg.what) {
         case 0: // onSingleTapUp
            Logger.debug(this, "onSingleTapUp:" + evtA.toString());
            if (this.owner.listener != null) {
               this.owner.listener.onSingleTapUp(evtA);
            }
            break;

         case 1: // onShowPress
            Logger.debug(this, "onShowPress:" + evtA.toString());
            if (this.owner.listener != null) {
               this.owner.listener.onShowPress(evtA);
            }
            break;

         case 2: // onLongPress
            Logger.debug(this, "onLongPress:" + evtA.toString());
            if (this.owner.listener != null) {
               this.owner.listener.onLongPress(evtA);
            }
            break;

         case 3: // onScroll
            evtB = (MotionEvent) args[1];
            // Unboxes the Float that GestureForwarder boxed; any other type in this slot throws
            // ClassCastException.
            valueX = (Float) args[2];
            valueY = (Float) args[3];

            if (this.owner.listener != null) {
               this.owner.listener.
                       onScroll(evtA, evtB, valueX, valueY);
            }
            break;

         case 4: // onDown
            Logger.debug(this, "onDown:" + evtA.toString());
            if (this.owner.listener != null) {
               this.owner.listener.onDown(evtA);
            }
            break;

         case 5: // onFling
            evtB = (MotionEvent) args[1];
            valueX = (Float) args[2];
            valueY = (Float) args[3];
            Logger.debug(this, "onFling:" + evtA.toString() + ";" + evtB.toString());
            if (this.owner.listener != null) {
               this.owner.listener.onFling(evtA, evtB, valueX, valueY);
            }
            break;

         default:
            break;
      }
      super.handleMessage(msg);
   }
}
