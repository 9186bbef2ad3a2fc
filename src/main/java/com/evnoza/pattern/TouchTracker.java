/*
 * Tracks the live touch pointers from MotionEvents in a map keyed by pointer id. Each new pointer
 * gets a random color that it keeps while it stays down. updateTouches marks every point dead,
 * revives those in the event and removes the rest, while ACTION_UP clears the map. It also records
 * the largest pointer count seen.
 */
package com.evnoza.pattern;

import android.graphics.Color;
import android.view.MotionEvent;

import com.sdk.base.core.Releasable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class TouchTracker implements Releasable
{
	private static final int COLORS[] = { 
		Color.RED,
		Color.GREEN,
		Color.BLUE,
		Color.YELLOW,
		Color.MAGENTA,
		Color.CYAN
	};
	
	private int maxPointerCount = 0;
	/**
	 * A synchronized map from pointer id to TouchPoint. getTouchPoints returns this same map, so
	 * callers that iterate it must synchronize on it.
	 */
	private Map touchPoints = Collections.synchronizedMap(new HashMap());
	private Random random = new Random();
	
	public TouchTracker()
	{
		super();
	}

	public final int getTouchCount()
	{
		return touchPoints.size();
	}

	public final Map getTouchPoints()
	{
		return touchPoints;
	}

	public final void release()
	{
		this.random = null;
		this.touchPoints.clear();
		this.touchPoints = null;
	}

	public final void updateTouches(MotionEvent event)
	{
		synchronized (this)
		{
			Iterator iterator = touchPoints.entrySet().iterator();
		      while (iterator.hasNext())
		      {
		         Map.Entry entry = (Map.Entry) iterator.next();
		         ((TouchPoint) entry.getValue()).dead = true;
		      }

		      int count = event.getPointerCount();
		      TouchPoint t;

		      // This is recorded before the cap of 20 below, so the maximum can exceed 20.
		      if (count > maxPointerCount)
		      {
		         maxPointerCount = count;
		      }

		      count = (count > 20) ? 20 : count;

		      // ACTION_UP empties the map and skips the per-pointer update, but the maximum above
		      // is still updated.
		      if (event.getAction() == MotionEvent.ACTION_UP)
		      {
		         touchPoints.clear();
		         return;
		      }

		      for (int i = 0; i < count; i++)
		      {
		         // The pointer id is autoboxed to match the Integer keys put below.
		         t = (TouchPoint) touchPoints.get(event.getPointerId(i));

		         if (t == null)
		         {
		            t = new TouchPoint();
		            t.id = event.getPointerId(i);
		            t.color = COLORS[random.nextInt(COLORS.length)];
		            touchPoints.put(t.id, t);
		         }

		         t.x = (int) event.getX(i);
		         t.y = (int) event.getY(i);
		         t.dead = false;
		      }

		      //collect the dead points
		      List deadPoints = new LinkedList();
		      // Removal waits for a second pass because removing entries while iterating the entry
		      // set would throw ConcurrentModificationException.
		      for (Iterator iter = touchPoints.entrySet().iterator(); iter.hasNext();)
		      {
		         Map.Entry entry = (Map.Entry) iter.next();
		         if (((TouchPoint) entry.getValue()).dead)
		         {
		            deadPoints.add((TouchPoint) entry.getValue());
		         }
		      }

		      for (Iterator iter = deadPoints.iterator(); iter.hasNext();)
		      {
		         TouchPoint point = (TouchPoint) iter.next();
		         touchPoints.remove(Integer.valueOf(point.id));
		      }
		}
	}

	public final int getMaxPointerCount()
	{
		return maxPointerCount;
	}
}
