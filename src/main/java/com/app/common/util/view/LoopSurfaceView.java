package com.app.common.util.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.common.util.thread.StoppableThread;
import com.sdk.base.core.Releasable;

/**
 * A SurfaceView driven by a draw thread and an update thread while its
 * surface exists.
 */
public abstract class LoopSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, Releasable {

   private DrawThread drawThread = null;
   private UpdateThread updateThread = null;
   private GestureDetector.SimpleOnGestureListener gestureListener = null;

   /**
    * These intervals are the sleep between loop iterations; the thresholds below decide whether an
    * iteration does any work.
    */
   private int drawIntervalMs = 5;
   private int updateIntervalMs = 5;
   /**
    * Governs shouldUpdate, not shouldDraw; 0 or less switches the update loop to drawPending.
    */
   private long drawThresholdMs = 100;
   /**
    * Read by shouldUpdate only when the draw threshold is 0 or less; cleared by the update loop
    * after onUpdate.
    */
   private boolean drawPending = false;
   /**
    * Governs shouldDraw; 0 or less switches the draw loop to updatePending.
    */
   private long updateThresholdMs = 300;
   private boolean updatePending = false;

   /**
    * Both loop threads reset these timestamps when they start running.
    */
   private long lastDrawTime = System.currentTimeMillis();
   private long lastUpdateTime = System.currentTimeMillis();

   public LoopSurfaceView(final Activity activity) {
      super(activity);
      this.getHolder().setFormat(PixelFormat.RGBA_8888);
      // Threads run only while the surface exists: started in surfaceCreated, stopped in
      // surfaceDestroyed.
      this.getHolder().addCallback(this);
      this.setFocusable(true);
      this.requestFocus();
      this.setLongClickable(true);
      this.setFocusableInTouchMode(true);
   }

   /**
    * Stops the draw and update loops.
    */
   public void pause() {
      this.stopThreads();
   }

   /**
    * Draws the background elements of the graphic.
    *
    * @param can    the Canvas to draw to
    */
   protected abstract void drawBackground(final Canvas can);

   /**
    * Sets the listener for gesture input.
    *
    * @param listener the gesture listener
    */
   public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
      this.gestureListener = listener;
   }

   /**
    * Sets the flag that {@link #shouldUpdate()} returns when no draw
    * threshold is set; the update loop clears it after each pass.
    *
    * @param val      the new flag value
    */
   public void setDrawPending(final boolean val) {
      this.drawPending = val;
   }

   /**
    * Restarts the draw and update loops.
    */
   public void resume() {
      this.startThreads();
   }

   /**
    * Draws the foreground elements of the graphic.
    *
    * @param can    the Canvas to draw to
    */
   protected abstract void drawForeground(final Canvas can);

   /**
    * Sets the flag that {@link #shouldDraw()} returns when no update
    * threshold is set; the draw loop clears it after each pass.
    *
    * @param val      the new flag value
    */
   public void setUpdatePending(final boolean val) {
      this.updatePending = val;
   }

   /**
    * Returns the number of milliseconds the draw loop sleeps between iterations.
    *
    * @return    milliseconds between each loop
    */
   public final int getDrawInterval() {
      return this.drawIntervalMs;
   }

   /**
    * Returns the number of milliseconds the update loop sleeps between iterations.
    *
    * @return    milliseconds between each loop
    */
   public final int getUpdateInterval() {
      return this.updateIntervalMs;
   }

   /**
    * Returns the minimum number of milliseconds between update passes;
    * 0 or less makes the update loop follow {@link #isDrawPending()}.
    *
    * @return      milliseconds between update passes
    */
   public long getDrawThresholdMs() {
      return this.drawThresholdMs;
   }

   /**
    * Lowers the draw threshold to 10 milliseconds.
    */
   public final void resetDrawThreshold() {
      // 10 is also the floor shouldUpdate applies, so this is the shortest effective update
      // period.
      this.drawThresholdMs = 10L;
   }

   /**
    * Returns the flag consulted by {@link #shouldUpdate()} when no draw
    * threshold is set.
    *
    * @return      the pending flag
    */
   public boolean isDrawPending() {
      return this.drawPending;
   }

   /**
    * Returns the minimum number of milliseconds between draw passes;
    * 0 or less makes the draw loop follow {@link #isUpdatePending()}.
    *
    * @return      milliseconds between draw passes
    */
   public long getUpdateThresholdMs() {
      return this.updateThresholdMs;
   }

   /**
    * Sets the update threshold to 0, so the draw loop only runs when
    * {@link #isUpdatePending()} is true.
    */
   public final void resetUpdateThreshold() {
      // From here the draw loop draws only when updatePending is set, and each draw clears it.
      this.updateThresholdMs = 0L;
   }

   /**
    * Returns the flag consulted by {@link #shouldDraw()} when no update
    * threshold is set.
    *
    * @return      the pending flag
    */
   public boolean isUpdatePending() {
      return this.updatePending;
   }

   @Override
   public void release() {
      // Threads stop before the listener is dropped; resume or a new surface starts them again.
      this.stopThreads();
      this.gestureListener = null;
   }

   @Override
   public void setKeepScreenOn(final boolean val) {
      this.getHolder().setKeepScreenOn(val);
   }

   /**
    * (Re)starts the thread(s).
    */
   protected final synchronized void startThreads() {
      // Stopping first means a restart never leaves an earlier thread pair running; both methods
      // lock this view.
      this.stopThreads();
      this.getContext();
      this.drawThread = new DrawThread(this);
      this.getContext();
      this.updateThread = new UpdateThread(this);
      this.drawThread.start();
      this.updateThread.start();
   }

   /**
    * Stops the thread(s).
    */
   protected final synchronized void stopThreads() {
      this.drawThread = (DrawThread) StoppableThread.stopThread(this.drawThread);
      this.updateThread = (UpdateThread) StoppableThread.stopThread(this.updateThread);
      this.drawThread = null;
      this.updateThread = null;
   }

   /**
    * Recalculates/updates elements on the screen.
    */
   protected void onUpdate() {
      ;// ignore (no updates required for base)
   }

   /**
    * Resets the draw timer to the current time.
    */
   protected final void markDrawTime() {
      this.lastDrawTime = System.currentTimeMillis();
   }

   /**
    * The draw method.
    *
    * @param can the Canvas to draw to
    */
   @Override
   protected void onDraw(final Canvas can) {
      // Called from the draw thread with a locked surface canvas; background is drawn first so
      // foreground paints over it.
      super.onDraw(can);
      this.drawBackground(can);
      this.drawForeground(can);
   }

   /**
    * Whether to execute a draw pass.
    *
    * @return true if we should draw
    */
   protected final boolean shouldDraw() {
      boolean ret = false;
      // Thresholds between 1 and 10 ms are raised to 10.
      long thresh = 10L;
      final long updateThreshold = this.getUpdateThresholdMs();

      // 1. Without a threshold, draw only when an update is pending.
      if (updateThreshold <= 0L) {
         ret = this.isUpdatePending();
      } else {
         if (updateThreshold > thresh) {
            thresh = updateThreshold;
         }
         // 2. Check whether the threshold has passed since the last pass.
         final long now = System.currentTimeMillis();
         long delta = now - this.lastDrawTime;
         // Example with thresh 300: lastDrawTime 1000, now 1350 gives delta 350, so lastDrawTime
         // becomes 1300; now 1700 gives delta 700 > 600, so it jumps to 1700 and the missed passes
         // are dropped.
         if (delta < 0 || delta > 2 * thresh) {
            // Clock moved back or fell far behind: restart from now.
            this.lastDrawTime = now;
            ret = true;
         } else if (delta > thresh) {
            // Advancing by the threshold instead of to now keeps passes on a fixed grid, so
            // per-pass lateness does not accumulate.
            this.lastDrawTime += thresh;
            ret = true;
         }
      }
      return ret;
   }

    /**
     * Resets the update timer to the current time.
     */
    protected final void markUpdateTime() {
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Whether to execute a update pass.
     *
     * @return true if we should update
     */
    protected final boolean shouldUpdate() {
        boolean ret = false;
        long thresh = 10L;
        final long drawThreshold = this.getDrawThresholdMs();

        // 1. Without a threshold, update only when a draw is pending.
        if (drawThreshold <= 0L) {
            ret = this.isDrawPending();
        } else {
            if (drawThreshold > thresh) {
                thresh = drawThreshold;
            }
            // 2. Check whether the threshold has passed since the last pass.
            final long now = System.currentTimeMillis();
            long delta = now - this.lastUpdateTime;
            // Same catch-up rule as shouldDraw, using the draw threshold and lastUpdateTime.
            if (delta < 0 || delta > 2 * thresh) {
                // Clock moved back or fell far behind: restart from now.
                this.lastUpdateTime = now;
                ret = true;
            } else if (delta > thresh) {
                this.lastUpdateTime += thresh;
                ret = true;
            }
        }
        return ret;
    }

   @Override
   public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
           final int height) {
   }

   @Override
   public void surfaceCreated(final SurfaceHolder holder) {
      // Drawing needs a surface, so the loops start only here.
      this.startThreads();
   }

   @Override
   public void surfaceDestroyed(final SurfaceHolder holder) {
      // Threads stop before the surface is released so the draw loop does not keep locking it.
      this.stopThreads();
   }
}
