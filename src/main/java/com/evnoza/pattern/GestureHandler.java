package com.evnoza.pattern;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.framework.impl.common.Logger;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
	final CalibrationView view;
	private GestureHandler(CalibrationView paramCalibrationView) {
		this.view = paramCalibrationView;
	}

	/**
	 * The byte argument is ignored; this is the constructor other classes can use.
	 */
	GestureHandler(CalibrationView paramCalibrationView, byte paramByte) {
       this(paramCalibrationView);
	}

	@Override
	public final boolean onDown(MotionEvent paramMotionEvent) {
		// Returning true from onDown lets the detector deliver scroll, fling and tap events.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		Logger.debug(this, "onFling:" + paramMotionEvent1.toString() + ";" + paramMotionEvent2.toString());
		// Only logs: more than 100 px of horizontal travel at over 200 px/s.
		if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > 100.0F && Math.abs(paramFloat1) > 200.0F)
			Logger.debug(this, "Fling left");
		else if (paramMotionEvent2.getX() - paramMotionEvent1.getX() > 100.0F && Math.abs(paramFloat1) > 200.0F)
			Logger.debug(this, "Fling right");
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent paramMotionEvent) {
		if ((this.view.pattern != null) && (this.view.listener2 != null))
			this.view.listener2.onIndexChanged(this.view.pattern.getCurrentIndex());
	}

	@Override
	public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		if (this.view.pattern != null) {
			// distanceX and distanceY are the previous minus the current position, so subtracting
			// moves the offset with the finger.
			this.view.offset.x -= paramFloat1;
			this.view.offset.y -= paramFloat2;

			// Keep the offset inside the view
			int i = this.view.getMeasuredWidth();
			int j = this.view.getMeasuredHeight();

			// Clamps the offset to 0..width-1 and 0..height-1 of the measured view.
			if (this.view.offset.x >= i) {
				this.view.offset.x = (i - 1);
			} else if (this.view.offset.x < 0.0F) {
				this.view.offset.x = 0.0F;
			}

			if (this.view.offset.y >= j) {
				this.view.offset.y = (j - 1);
			} else if (this.view.offset.y < 0.0F) {
				this.view.offset.y = 0.0F;
			}

			this.view.pattern.setBounds(this.view.screenSize.x, this.view.screenSize.y, this.view.offset.x, this.view.offset.y);
		}
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent paramMotionEvent) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		// Each tap advances to the next pattern or pattern type.
		view.selectNext();
		return true;
	}

}
