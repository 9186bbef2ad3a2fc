package com.app.common.util.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.common.util.base.BaseHandler;

/**
 * Base presenter that passes touch events to a GestureDetector and relays
 * the detected gestures, through a handler, to the registered listener.
 */
public abstract class GestureViewBase extends LoopSurfaceView {
   GestureDetector.SimpleOnGestureListener listener = null;
   BaseHandler handler = null;
   private GestureDetector detector = null;

   /**
    * Creates a new instance bound to the given activity.
    */
   public GestureViewBase(final Activity owner) {
      super(owner);
      // The forwarder reaches this handler through the owner, so it must exist before the detector
      // can deliver any gesture.
      this.handler = new GestureMessageHandler(this);
      this.detector = new GestureDetector(owner, new GestureForwarder(this));
      // Without this the detector never calls onLongPress, so message code 2 would not be sent.
      this.detector.setIsLongpressEnabled(true);
   }

   @Override
   public final void setGestureListener(
           final GestureDetector.SimpleOnGestureListener listener) {
      this.listener = listener;
   }

   @Override
   public void release() {
      super.release();
      this.listener = null;
      // onTouchEvent dereferences the detector, so it must not be called after release.
      this.detector = null;
      this.handler = null;
   }

   @Override
   public boolean onTouchEvent(final MotionEvent event) {
      return this.detector.onTouchEvent(event);
   }
}
