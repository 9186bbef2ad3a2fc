/*
 * Overlay view that supplies text formats, chosen by index, from the owning multi-touch activity's
 * resources.
 */
package com.b.a.brightness;

import android.app.Activity;

public final class HelpPanel extends com.evnoza.pattern.OverlayView {

	public HelpPanel(MultiTouchActivity multiTouchActivity, Activity activity) {
		super(activity);
		owner = multiTouchActivity;
	}

	@Override
	protected final String getTextFormat(int i) {
		String s = null;
		switch(i) {
			case 0 : 
				s = owner.getString(R.string.msg_touch_count);
				break;
			case 1 : 
				s = owner.getString(R.string.msg_touch_point);
				break;
			default:
				break;
		}
		return s;
	}

	final MultiTouchActivity owner;
}
