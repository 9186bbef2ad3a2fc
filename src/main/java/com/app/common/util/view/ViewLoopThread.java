package com.app.common.util.view;

import com.app.common.util.thread.StoppableThread;

import java.lang.ref.WeakReference;

/**
 * A looping thread that interacts w/ a parent view.
 */
public class ViewLoopThread extends StoppableThread {

   /**
    * A weak reference lets a running loop outlive the view without keeping it reachable; getView
    * returns null once it is collected.
    */
   private WeakReference viewRef = null;

   public ViewLoopThread(final LoopSurfaceView view) {
      viewRef = new WeakReference(view);
   }

   public final LoopSurfaceView getView() {
      // Read once, since release may clear the field from another thread between check and get.
      final WeakReference ref = this.viewRef;
      return ref != null ? (LoopSurfaceView) ref.get() : null;
   }

   @Override
   public void release() {
      // getView returns null from here on.
      this.viewRef.clear();
      this.viewRef = null;

      super.release();
   }
}
