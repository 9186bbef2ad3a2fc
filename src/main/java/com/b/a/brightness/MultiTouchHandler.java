/*
 * Dispatches messages for the multi-touch screen. Code 5 passes the owning activity to
 * BaseActivity.handleTimeout, and every other code falls to the empty default case.
 */
package com.b.a.brightness;

import android.os.Message;

import com.common.app.BaseActivity;
import com.common.util.base.BaseHandler;

/**
 * Only code 5 triggers BaseActivity.handleScheduledMessage; all other codes are ignored.
 */
public final class MultiTouchHandler extends BaseHandler {

	public MultiTouchHandler(MultiTouchActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
			case 5:
				BaseActivity.handleTimeout(owner);
				break;
			default:
				break;
		}
	}

	final MultiTouchActivity owner;
}
