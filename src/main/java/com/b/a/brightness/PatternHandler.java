/*
 * Handler for the pattern activity: on message code 5 it calls the base activity's timeout
 * handling with the owner, and it ignores all other codes.
 */
package com.b.a.brightness;

import android.os.Message;

import com.common.app.BaseActivity;
import com.common.util.base.BaseHandler;

public final class PatternHandler extends BaseHandler {

	public PatternHandler(PatternActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Codes 1 to 4 are also removed in onDestroy, but here they fall to the default branch.
		switch(message.what) {
			case 5:
				BaseActivity.handleTimeout(owner);
				break;
			default:
				break;
		}
	}

	final PatternActivity owner;
}
