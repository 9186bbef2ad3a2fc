/*
 * Full-screen activity whose whole content view is a HelpPanel. onCreate builds the handler,
 * descriptor, overlay message and icon toast and then installs the panel. onResume and onPause
 * pair the wake lock, the keep-screen-on flag, the panel's resume and pause, and the overlay's
 * attachment. onDestroy clears queued handler messages and frees the overlay, while release frees
 * the panel, toast and descriptor.
 */
package com.b.a.brightness;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.util.base.BaseHandler;

/**
 * Screen hosting HelpPanel that holds a wake lock while in the foreground.
 */
public class MultiTouchActivity extends com.common.app.BaseActivity {

	/**
	 * Every field starts null and is filled in onCreate.
	 */
	public MultiTouchActivity() {
		wakeLock = null;
		handler = null;
		descriptor = null;
		patternPanel = null;
		overlayMessage = null;
		toast = null;
	}

	@Override
	public final void release() {
		// Each member is released before its reference is cleared, and super.release runs only
		// after this class's own resources are freed.
		patternPanel.release();
		patternPanel = null;
		toast.release();
		toast = null;
		descriptor.release();
		descriptor = null;
		handler = null;
		wakeLock = null;
		super.release();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dithering is switched on here, while PictureActivity clears the same flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		// Requested after addFlags but before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// FULL_WAKE_LOCK keeps the screen fully lit while held, and the class's canonical name
		// serves as the lock's tag.
		PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		if(powerManager != null)
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getCanonicalName());
		// The handler is created before OverlayMessage because the overlay takes it as an
		// argument.
		handler = new MultiTouchHandler(this);
		descriptor = new PatternDescriptor(this);
		overlayMessage = new com.obralix.apps.shared.core.ui.OverlayMessage(this, handler);
		overlayMessage.getTextView().setTextSize(16F);
		toast = new com.obralix.apps.shared.core.ui.IconToast(this, true);
		Bundle extras = getIntent().getExtras();
		int type;
		if(extras != null)
			type = extras.getInt("patternType");
		else
			type = 0;
		if(type >= 0)
			com.evnoza.pattern.GmpcPattern.values();
		// The panel becomes the entire content view, so no layout resource is inflated here.
		patternPanel = new HelpPanel(this, this);
		setContentView(patternPanel);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids are ordinal + 1, matching the checks in onOptionsItemSelected.
		menu.add(0, MultiTouchMenuItemId.help.ordinal() + 1, 0, R.string.menu_help);
		menu.add(0, MultiTouchMenuItemId.back.ordinal() + 1, 1, R.string.menu_back);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Clears codes 1 to 5 before the message overlay is released.
		for(int i = 1; i <= 5; i++)
			handler.removeMessages(i);

		overlayMessage.release();
		overlayMessage = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Whichever item matched, the call still passes to super.onOptionsItemSelected, whose
		// result is returned.
		int itemId = item.getItemId();
		if(itemId == MultiTouchMenuItemId.back.ordinal() + 1)
			finish();
		else
		if(itemId == MultiTouchMenuItemId.help.ordinal() + 1) {
			String s = "";
			if(!com.framework.impl.common.StringHelper.isBlank(s))
				toast.showToast(new com.framework.api.common.ui.ImageSource(com.framework.api.common.ui.ImageSourceType.ResourceId), s, Toast.LENGTH_LONG, null);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Reverses onResume: the lock is released and the panel paused before the superclass pause
		// runs.
		wakeLock.release();
		patternPanel.setKeepScreenOn(false);
		patternPanel.pause();
		overlayMessage.setAttached(false);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Acquired here and released in onPause; the two calls must stay paired.
		wakeLock.acquire();
		// The panel's keep-screen-on flag is set as well as the wake lock, and the overlay is
		// attached only while the activity is resumed.
		patternPanel.setKeepScreenOn(true);
		patternPanel.resume();
		overlayMessage.setAttached(true);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private PowerManager.WakeLock wakeLock;
	/**
	 * Handed to OverlayMessage. MultiTouchHandler acts only on message code 5.
	 */
	private BaseHandler handler;
	private PatternDescriptor descriptor;
	/**
	 * Holds the HelpPanel, which is paused and resumed together with the activity.
	 */
	private com.evnoza.pattern.OverlayView patternPanel;
	private com.obralix.apps.shared.core.ui.OverlayMessage overlayMessage;
	private com.obralix.apps.shared.core.ui.IconToast toast;
}
