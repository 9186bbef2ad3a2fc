/*
 * Base for pattern renderers: it keeps visibility and active flags, a weakly held Activity and a
 * listener, and offers static helpers that fit, split and clip rectangles. Subclasses supply
 * drawing, bounds, size and pattern selection, and overrides of release call super.release() last.
 */
package com.evnoza.pattern;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.lang.ref.WeakReference;

public abstract class BasePatternRenderer implements PatternRenderer
{
	private boolean visible = true;
	private boolean active = true;
	/**
	 * Weak so the renderer does not keep the Activity alive; getActivity and getContext return
	 * null once it has been collected.
	 */
	private WeakReference activityRef = null;
	private PatternListener listener = null;
	
	public BasePatternRenderer(Activity activity, PatternListener listener)
	{
		super();
		this.activityRef = new WeakReference(activity);
		this.listener = listener;
	}
	
	/**
	 * Copies src into dest, then shrinks one side so dest has the xres:yres ratio, centred in src.
	 * Example: src 1920x1080 with 4:3 gives w 1440, so dest spans 240 to 1680 at full height. The
	 * src height and both resolutions must be nonzero.
	 */
	protected static void fitRect(RectF src, RectF dest, float xres, float yres)
	{
		dest.left = src.left;
		dest.right = src.right;
		dest.top = src.top;
		dest.bottom = src.bottom;
		float w = src.width();
		float h = src.height();
		
		if (w / h > xres / yres)//ratio of src(w, h) > ratio of dest(xres, yres)
		{
			w = h * xres / yres;
		}
		else
		{
			h = w * yres / xres;
		}
		
		if (w < src.width())
		{
			dest.left += (dest.width() - w) / 2f;
			dest.right = dest.left + w;
		}
		if (h < src.height())
		{
			dest.top += (dest.height() - h) / 2f;
			dest.bottom = dest.top + h;
		}
	}
	
	/**
	 * Places strip number stripIndex of stripCount equal columns across background, scale columns
	 * wide. Right and bottom are rounded, but left and top stay fractional. Example: width 1000, 8
	 * strips, index 2 and scale 1 give left 250 and right 375.
	 */
	protected static void layoutStrip(RectF background, RectF strip, int stripCount, float scale, float stripIndex)
	{
		float strip_width	= background.width () / stripCount;	
		float strip_left	= background.left + strip_width * stripIndex;
		float strip_top	= background.top;

		// round to integer pixel size
		strip.left	= strip_left;
		strip.top	= strip_top;
		strip.right	= Math.round(strip_left + strip_width  * scale);
		strip.bottom	= Math.round(strip_top  + background.height ());
	}
	
	/**
	 * Returns false when rect lies wholly off the canvas. Otherwise it clamps rect in place to the
	 * canvas and returns true, as it also does for a null argument.
	 */
	protected static boolean clipToCanvas(Canvas canvas, RectF rect)
	{
		boolean clipped = true;
		
		if(canvas == null || rect == null)
			return clipped;

		int cwidth = canvas.getWidth();
		int cheight = canvas.getHeight();
		
		if(rect.left >= cwidth)
			clipped = false;
		if (rect.top >= cheight)
			clipped = false;
		if(rect.right < 0.0f)
			clipped = false;
		if(rect.bottom < 0.0f)
			clipped = false;

		if(clipped)
		{
			if(rect.left < 0.0f)
				rect.left = 0.0f;
			if(rect.top < 0.0f)
				rect.top = 0.0f;
			if(rect.right > cwidth)
				rect.right = cwidth;
			if(rect.bottom > cheight)
				rect.bottom = cheight;
		}

		return clipped;
	}

	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public int getIndex()
	{
		return 0;
	}

	public final void setActive(boolean actived)
	{
		this.active = actived;
	}

	public long getOnTime()
	{
		return 100l;
	}

	public long getOffTime()
	{
		return 0l;
	}

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final boolean isActive()
	{
		return this.active;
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

	public void release()
	{
		this.listener = null;
		this.activityRef.clear();
		this.activityRef = null;
	}
}
