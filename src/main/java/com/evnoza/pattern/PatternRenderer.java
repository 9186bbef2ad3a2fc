/*
 * This is the contract for one drawable pattern. BasePatternViewer forwards bounds, drawing, flags
 * and timing calls to it, and release comes from Releasable.
 */
package com.evnoza.pattern;

import android.graphics.Canvas;
import android.graphics.Point;

import com.sdk.base.core.Releasable;

public interface PatternRenderer extends Releasable
{
	void setPatternIndex(int index);
	void setBounds(float left, float top, float right, float bottom);
	void draw(Canvas canvas);
	void setVisible(boolean visible);
	void setActive(boolean actived);
	long getOnTime();
	boolean isVisible();
	long getOffTime();
	boolean isActive();
	Point getSize();
	int getIndex();
}
