/*
 * This is the contract for a pattern viewer. BasePatternViewer implements all of it except
 * getCount and getPatternIndex, and it forwards most calls to its renderer.
 */
package com.evnoza.pattern;

import android.graphics.Canvas;
import android.graphics.Point;

import com.sdk.base.core.Releasable;

public interface PatternViewer extends Releasable
{
	void setBounds(float left, float top, float right, float bottom);
	void draw(Canvas canvas);
	void setVisible(boolean visible);
	void selectPattern(int patternIndex);
	void setActive(boolean actived);
	void refresh();
	long getOnTime();
	boolean isVisible();
	long getOffTime();
	boolean isActive();
	Point getSize();
	int getCount();
	int getCurrentIndex();
	int getPatternIndex();
}
