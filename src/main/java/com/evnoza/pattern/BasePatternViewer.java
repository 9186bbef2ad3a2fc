/*
 * Forwards bounds, drawing, flags and timing to the PatternRenderer in renderer, and returns fixed
 * defaults while that is null. selectPattern calls the subclass's setPatternIndex and then
 * refresh. release frees the renderer before it drops the listener and the weakly held Activity.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

import java.lang.ref.WeakReference;

public abstract class BasePatternViewer implements PatternViewer
{
	private WeakReference activityRef = null;
	private PatternListener listener = null;
	
	/**
	 * Never set to a renderer here; every method checks it for null, and release nulls it again.
	 */
	protected PatternRenderer renderer = null;
	
	public BasePatternViewer(Activity activity, PatternListener listener)
	{
		super();
		this.activityRef = new WeakReference(activity);
		this.listener = listener;
	}

	protected abstract void setPatternIndex(int index);

	public final void setBounds(float left, float top, float right, float bottom)
	{
		if (renderer != null)
		{
			renderer.setBounds(left, top, right, bottom);
			refresh();
		}
	}

	public final void draw(Canvas canvas)
	{
		if (renderer != null)
		{
			renderer.draw(canvas);
		}
	}

	public final void setVisible(boolean visible)
	{
		if (renderer != null)
		{
			renderer.setVisible(visible);
		}
	}

	public final void setActive(boolean actived)
	{
		if (renderer != null)
		{
			renderer.setActive(actived);
		}
	}

	public final void selectPattern(int patternIndex)
	{
		setPatternIndex(patternIndex);
		refresh();
	}

	/**
	 * A renderer with zero on time is forced visible, and one with zero off time is forced active.
	 * With BasePatternRenderer's defaults of 100 and 0, only active is forced.
	 */
	public final void refresh()
	{
		if (renderer != null)
		{
			if (renderer.getOnTime() == 0l)
			{
				setVisible(true);
			}
			if (renderer.getOffTime() == 0l)
			{
				setActive(true);
			}
		}
	}

	/**
	 * Fallbacks while no renderer exists: on time 100, off time 300, both flags false, size 0 by 0
	 * and index 0.
	 */
	public final long getOnTime()
	{
		return (renderer != null) ? renderer.getOnTime() : 100l;
	}

	public final boolean isVisible()
	{
		return (renderer != null) ? renderer.isVisible() : false;
	}

	public final long getOffTime()
	{
		return (renderer != null) ? renderer.getOffTime() : 300l;
	}

	public final boolean isActive()
	{
		return (renderer != null) ? renderer.isActive() : false;
	}

	public final Point getSize()
	{
		Point nilSize = new Point(0, 0);
		return (renderer != null) ? renderer.getSize() : nilSize;
	}

	public final int getCurrentIndex()
	{
		return (renderer != null) ? renderer.getIndex() : 0;
	}
	
	public void release()
	{
		if (renderer != null)
		{
			renderer.release();
			renderer = null;
		}
		this.listener = null;
		this.activityRef.clear();
		this.activityRef = null;
	}
	
	public final Activity getActivity()
	{
		return (Activity) this.activityRef.get();
	}
	
	public final Context getContext()
	{
		return (Context) this.activityRef.get();
	}
	
	public final PatternListener getListener()
	{
		return listener;
	}
}
