/*
 * Gesture listener for CalibrationView. A tap advances to the next pattern, a long press
 * re-reports the current index, a drag moves the pattern offset and flings are only logged. It
 * reads and writes the view's package-private fields directly.
 */
package com.evnoza.pattern;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.framework.impl.common.Logger;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
	final CalibrationView view;
	GestureHandler(CalibrationView view) {
		this.view = view;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Returning true here is what lets GestureDetector go on to deliver the scroll, fling and
		// tap events of the same gesture.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Logger.debug(this, "onFling:" + e1.toString() + ";" + e2.toString());
		// A fling is logged only when it covers more than 100 px horizontally at over 200 px/s.
		if (e1.getX() - e2.getX() > 100.0F && Math.abs(velocityX) > 200.0F)
			Logger.debug(this, "Fling left");
		else if (e2.getX() - e1.getX() > 100.0F && Math.abs(velocityX) > 200.0F)
			Logger.debug(this, "Fling right");
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if ((this.view.pattern != null) && (this.view.listener != null))
			this.view.listener.onIndexChanged(this.view.pattern.getCurrentIndex());
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (this.view.pattern != null) {
			// distanceX is the previous position minus the current one, so subtracting makes the
			// offset follow the finger.
			this.view.offset.x -= distanceX;
			this.view.offset.y -= distanceY;

			// Keep the offset inside the view
			int width = this.view.getMeasuredWidth();
			int height = this.view.getMeasuredHeight();

			// In a view 720 px wide, an offset of 750 is clamped to 719 and one of -5 to 0.
			if (this.view.offset.x >= width) {
				this.view.offset.x = (width - 1);
			} else if (this.view.offset.x < 0.0F) {
				this.view.offset.x = 0.0F;
			}

			if (this.view.offset.y >= height) {
				this.view.offset.y = (height - 1);
			} else if (this.view.offset.y < 0.0F) {
				this.view.offset.y = 0.0F;
			}

			// The viewer gets the full screen size together with the clamped offset.
			this.view.pattern.setBounds(this.view.screenSize.x, this.view.screenSize.y, this.view.offset.x, this.view.offset.y);
		}
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		view.selectNext();
		return true;
	}

}
