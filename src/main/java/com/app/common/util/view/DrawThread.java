/*
 * Runs a LoopSurfaceView's draw loop on its own thread: until stopped, it asks the view whether a
 * pass is due, locks the surface's canvas, lets the view draw and posts the canvas, then sleeps
 * for the view's draw interval. The view and its holder are reached only through weak references
 * that are re-read at each step, so a concurrent release makes the loop skip work.
 */
package com.app.common.util.view;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.app.common.util.thread.StoppableThread;

import java.lang.ref.WeakReference;

public final class DrawThread extends ViewLoopThread {
   private WeakReference holderRef = null;

   public DrawThread(final LoopSurfaceView view) {
      super(view);
      this.holderRef = new WeakReference(view.getHolder());
   }

   @Override
   public final void release() {
      this.holderRef.clear();
      this.holderRef = null;
      super.release();
   }

   @Override
   public final void run() {
      super.run();
      final LoopSurfaceView view = this.getView();
      if (view != null) {
         // Starts the timing from now, so with the default 300 ms update threshold the first timed
         // pass comes about 300 ms after the thread starts.
         view.markDrawTime();
      }

      StoppableThread.sleepQuietly(10);

      while (!this.getStopFlag().isSet()) {
         LoopSurfaceView viewT = this.getView();

         boolean shouldDraw = viewT != null ? viewT.shouldDraw() : false;
         if (shouldDraw) {
            viewT = this.getView();
            // Read into a local once, since release may null the field from another thread between
            // the check and the get.
            final WeakReference holderRefT = this.holderRef;
            final SurfaceHolder holder = holderRefT != null ? (SurfaceHolder) holderRefT.get() : null;

            if (viewT != null && holder != null) {
               Canvas can = null;
               try {
                  can = holder.lockCanvas(null);

                  synchronized (holder) {
                     if (can != null) {
                        // Cleared only when a real canvas was locked, so a pending update is never
                        // lost to a failed lock, and before the draw, so one set while it runs is
                        // drawn on the next pass.
                        viewT.setUpdatePending(false);
                        viewT.onDraw(can);
                     }
                  }
               } finally {
                  if (holder != null) {
                     try {
                        holder.unlockCanvasAndPost(can);
                     } catch (final Exception e) {
                        Logger.debug(this, ErrorFormatter.formatError(e));
                     }
                  }
               }
            }
         }

         // Falls back to 5 ms when the view is gone.
         int loopInterval = 5;
         viewT = this.getView();
         if (viewT != null) {
            loopInterval = viewT.getDrawInterval();
         }
         StoppableThread.sleepQuietly(loopInterval);
      }
   }
}
