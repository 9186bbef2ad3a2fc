/*
 * Surface view that builds a PatternViewer subclass for the chosen GmpcPattern and steps through
 * its patterns, moving on to the next or previous enum type at either end. Draw and update timing
 * queries go to the current viewer and fall back to the base class when there is none. A text
 * message is drawn over the pattern while messageVisible is set. That flag and the text are
 * shared, under lock, with ClearMessageTask and drawForeground.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.common.util.base.BaseHandler;
import com.app.common.util.view.GestureViewBase;
import com.framework.impl.common.StringHelper;
import com.app.common.util.view.ViewUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Hosts one PatternViewer at a time, chosen by GmpcPattern, and forwards its callbacks to
 * listener. Taps step through patterns, and a message shows for 5 s after each change.
 */
public final class CalibrationView extends GestureViewBase implements PatternListener {

	private String message = null;
	boolean messageVisible = false;

	/**
	 * Guards message and messageVisible, which setMessage, showMessageTemporarily, drawForeground
	 * and ClearMessageTask all touch.
	 */
	Lock lock = new ReentrantLock();
	private BaseHandler messageHandler = new BaseHandler();

	/**
	 * One shared task instance, so removeCallbacks can cancel a pending hide before a new one is
	 * posted.
	 */
	private Runnable hideMessageTask = new ClearMessageTask(this);

	PatternViewer pattern = null;
	PatternListener listener = null;
	private GmpcPattern patternType = GmpcPattern.gmpc_pureColor;
	/**
	 * Pattern offset in pixels, recomputed from the pattern's percentage size by
	 * updateOffsetCenter and moved by drags in GestureHandler.
	 */
	PointF offset = new PointF(0, 0);
	PointF screenSize = new PointF(0, 0);
	/**
	 * With wrapping on, stepping past either end wraps inside the current type unless cycleLocked
	 * is set, in which case the type changes instead.
	 */
	private boolean wrapEnabled = false;
	private boolean cycleLocked = false;
	private GestureHandler gestureHandler = null;
	private Paint messagePaint;

	public CalibrationView(Activity activity, PatternListener listener) {
		super(activity);

		this.gestureHandler = new GestureHandler(this);
		this.listener = listener;
		setGestureListener(this.gestureHandler);

		// The screen size is read before any pattern exists, so updateOffsetCenter always has
		// dimensions to scale.
		updateScreenSize();

		this.messagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.messagePaint.setTextSize(ViewUtils.dpToPx(activity, 20));
		this.messagePaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * The loop threads are stopped around selectPattern so the viewer switches patterns while
	 * nothing is running.
	 */
	private void setPatternIndex(int index) {
		stopThreads();
		this.pattern.selectPattern(index);
		startThreads();
	}

	/**
	 * Removing the pending hide before reposting restarts the 5 s timer, so repeated calls keep
	 * the message up instead of hiding it early.
	 */
	private void showMessageTemporarily() {
		lock.lock();
		try {
			this.messageVisible = true;
			this.messageHandler.removeCallbacks(this.hideMessageTask);
			this.messageHandler.postDelayed(this.hideMessageTask, 5000L);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Uses the full display metrics from WindowManager, not the view's measured size; without a
	 * context the old size is kept.
	 */
	private void updateScreenSize() {
		Context context = getContext();
		if (context != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			this.screenSize.x = metrics.widthPixels;
			this.screenSize.y = metrics.heightPixels;
		}
	}

	private void updateOffsetCenter() {
		// The pattern gives its offset as a percentage of the screen size
		if (this.pattern != null) {
			Point patternSize = this.pattern.getSize();
			// screenSize is a float, so this is float maths: a 1080 px wide screen and a size of
			// 50 give 1079 * 50 / 100 = 539.5.
			this.offset.x = (this.screenSize.x-1) * patternSize.x / 100;
			this.offset.y = (this.screenSize.y-1) * patternSize.y / 100;
		} else {
			this.offset.x = 0;
			this.offset.y = 0;
		}
	}

	@Override
	public final void pause() {
		super.pause();
	}

	@Override
	public final void onIndexChanged(int index) {
		if (this.listener != null) {
			this.listener.onIndexChanged(index);
		}
	}

	@Override
	protected final void drawBackground(Canvas canvas) {
		if (this.pattern != null) {
			this.pattern.draw(canvas);
		}
	}

	/**
	 * Does nothing when a viewer of the same type already exists. Otherwise it stops the threads,
	 * releases the old viewer, builds the new one at pattern 0, recentres the offset and restarts
	 * the threads.
	 */
	public final void setPatternType(GmpcPattern type) {
		if (this.pattern == null || this.patternType != type) {
			stopThreads();

			if (this.pattern != null) {
				this.pattern.release();
				this.pattern = null;
			}

			this.patternType = type;

			switch (this.patternType) {

			case gmpc_multitouch:
			case gmpc_picture:
			case gmpc_pureColor:
			// Multitouch, picture, pure colour and any other value all fall through to
			// ColorController.
			default:
				this.pattern = new ColorController((Activity)getContext(), this);
				break;
			case gmpc_grayLevel:
				this.pattern = new GrayPatternController((Activity)getContext(), this);
				break;
			case gmpc_contrast:
				this.pattern = new RectPattern((Activity)getContext(), this);
				break;
			case gmpc_colorBar:
				this.pattern = new ColorBarPattern((Activity)getContext(), this);
				break;
			case gmpc_geometry:
				this.pattern = new LineGridPattern((Activity)getContext(), this);
				break;
			case gmpc_dot:
				this.pattern = new DotLinePattern((Activity)getContext(), this);
				break;
			case gmpc_chessBoard:
				this.pattern = new ChessboardPattern((Activity)getContext(), this);
				break;
			case gmpc_viewangle:
				this.pattern = new ViewAngleLayer((Activity)getContext(), this);
				break;
			case gmpc_gamma:
				this.pattern = new GammaPattern((Activity)getContext(), this);
				break;
			case gmpc_polarityInversion:
				this.pattern = new PolarityInversionController((Activity)getContext(), this);
				break;
			case gmpc_response: 
				this.pattern = new MovingGratingController((Activity)getContext(), this);
				break;
			case gmpc_noise:
				this.pattern = new NoiseController((Activity)getContext(), this);
				break;
			}

			// Every new viewer starts at its first pattern.
			this.pattern.selectPattern(0);

			updateOffsetCenter();

			startThreads();

		}
	}

	public final void setMessage(String message) {
		lock.lock();
		try {
			this.message = message;
		} finally {
			lock.unlock();
		}
		// Called outside the lock; showMessageTemporarily takes it itself.
		showMessageTemporarily();
	}

	@Override
	public final void setDrawPending(boolean visible) {
		if (this.pattern != null) {
			this.pattern.setVisible(visible);
		} else {
			super.setDrawPending(visible);
		}
	}

	@Override
	public final void onDataChanged(Object[] data) {
		if (this.listener != null) {
			this.listener.onDataChanged(data);
		}
	}

	@Override
	public final void resume() {
		super.resume();
		refreshPattern();
	}

	@Override
	public final void onSelected(int index) {
		if (this.listener != null) {
			this.listener.onSelected(index);
		}
	}

	@Override
	protected final void drawForeground(Canvas canvas) {
		lock.lock(); 
		try {
			if (this.messageVisible && !StringHelper.isBlank(this.message)) {
				// -16777216 is opaque black and -1 opaque white; the black copy one pixel lower
				// and to the right acts as a shadow behind the white text.
				this.messagePaint.setColor(-16777216);
				canvas.drawText(this.message, 17, 37, this.messagePaint);
				this.messagePaint.setColor(-1);
				canvas.drawText(this.message, 16, 36, this.messagePaint);
			}
		} finally {
			lock.unlock();
		}
	}

	@Override
	public final void setUpdatePending(boolean active) {
		if (this.pattern != null) {
			this.pattern.setActive(active);
		} else {
			super.setUpdatePending(active);
		}
	}

	public final void setWrapEnabled(boolean z) {
		this.wrapEnabled = z;
	}

	@Override
	public final long getDrawThresholdMs() {
		// The draw threshold comes from the pattern's on time and the update threshold from its
		// off time.
		long e = this.pattern != null ? this.pattern.getOnTime() : super.getDrawThresholdMs();
		return e;
	}

	@Override
	public final boolean isDrawPending() {
		return this.pattern != null ? this.pattern.isVisible() : super.isDrawPending();
	}

	@Override
	public final long getUpdateThresholdMs() {
		long h = this.pattern != null ? this.pattern.getOffTime() : super.getUpdateThresholdMs();
		return h;
	}

	@Override
	public final void release() {
		stopThreads();
		if (this.pattern != null) {
			this.pattern.release();
			this.pattern = null;
		}
		this.listener = null;
		super.release();
	}

	@Override
	public final boolean isUpdatePending() {
		boolean k = this.pattern != null ? this.pattern.isActive() : super.isUpdatePending();
		return k;
	}

	public final void refreshPattern() {
		if (this.pattern != null) {
			this.pattern.refresh();
			invalidate();
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		updateScreenSize();
	}

	/**
	 * Needs a pattern to be set; unlike the other accessors, there is no null check here.
	 */
	public final int getPatternIndex() {
		int patternIndex = this.pattern.getPatternIndex();
		return patternIndex;
	}

	public final GmpcPattern getPatternType() {
		return this.patternType;
	}

	/**
	 * From index 0 with wrapping on and not locked, it goes to count - 1. With wrapping off, -1 is
	 * reported through onSelected and then passed to the viewer. With wrapping on and locked, the
	 * type moves back one, and ordinal 0 goes to the last GmpcPattern value.
	 */
	public final void selectPrevious() {
		// Moves to the previous pattern type unless a pattern of the current type is selected
		boolean changeType = true;

		if (this.pattern != null) {
			int previous = this.pattern.getPatternIndex() - 1;

			if (previous < 0) {
				if (this.wrapEnabled) {
					if (!this.cycleLocked) {
						previous = this.pattern.getCount() - 1;
						changeType = false;
					}
				} else {
					onSelected(previous);
					changeType = false;
				}
			} else {
				changeType = false;
			}

			if (!changeType) {
				setPatternIndex(previous);
			}
		}

		if (changeType) {
			int nextType = this.patternType.ordinal() - 1;
			if (nextType < 0) {
				nextType = GmpcPattern.values().length - 1;
			}
			setPatternType(GmpcPattern.values()[nextType]);
		}

		// Runs after every step; after a type change it repeats what setPatternType already did.
		updateOffsetCenter();

		showMessageTemporarily();
	}

	/**
	 * With a count of 5 at index 4: wrapping on and not locked gives 0; wrapping off reports and
	 * selects 5; wrapping on and locked moves to the next type, and the last ordinal goes back to
	 * 0.
	 */
	public final void selectNext() {
		// Moves to the next pattern type unless a pattern of the current type is selected
		boolean changeType = true;

		if (this.pattern != null) {
			int current = this.pattern.getPatternIndex();
			int count = this.pattern.getCount();
			int next = current + 1;

			if (next >= count) {
				if (this.wrapEnabled) {
					if (!this.cycleLocked) {
						next = 0;
						changeType = false;
					}
				} else {
					onSelected(next);
					changeType = false;
				}
			} else {
				changeType = false;
			}

			if (!changeType) {
				setPatternIndex(next);
			}
		}

		if (changeType) {
			int nextType = this.patternType.ordinal() + 1;
			if (nextType >= GmpcPattern.values().length) {
				nextType = 0;
			}
			setPatternType(GmpcPattern.values()[nextType]);
		}

		updateOffsetCenter();

		showMessageTemporarily();
	}
}
