/*
 * Runs a LoopSurfaceView's update loop on its own thread, alongside the draw loop. After marking
 * the start time it calls onUpdate whenever shouldUpdate allows, then sleeps for the view's update
 * interval. It re-reads the weak view reference at each step, so a release stops the work.
 */
package com.app.common.util.view;

import com.app.common.util.thread.StoppableThread;

public final class UpdateThread extends ViewLoopThread {
   public UpdateThread(final LoopSurfaceView view) {
      super(view);
   }

   @Override
   public final void release() {
      super.release();
   }

   @Override
   public final void run() {
      super.run();
      final LoopSurfaceView view = this.getView();
      if (view != null) {
         view.markUpdateTime();
      }

      StoppableThread.sleepQuietly(10);

      while (!this.getStopFlag().isSet()) {
         LoopSurfaceView viewT = this.getView();

         boolean shouldUpdate = viewT != null ? viewT.shouldUpdate() : false;
         if (shouldUpdate) {
            viewT = this.getView();
            if (viewT != null) {
               viewT.onUpdate();
               viewT = this.getView();
               if (viewT != null) {
                  // Cleared after onUpdate returns, so a draw-pending flag set while the update
                  // runs is lost as well.
                  viewT.setDrawPending(false);
               }
            }
         }
         int loopInterval = 5;
         viewT = this.getView();
         if (viewT != null) {
            loopInterval = viewT.getUpdateInterval();
         }
         StoppableThread.sleepQuietly(loopInterval);
      }
   }

}
