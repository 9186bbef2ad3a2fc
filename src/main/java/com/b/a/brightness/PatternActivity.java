package com.b.a.brightness;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.common.util.base.BaseHandler;
import com.common.util.base.ui.SystemUiHelper;

/**
 * Full-screen activity that shows a calibration pattern view, chosen by an index in the launching
 * intent's extras, and answers the view's callbacks with overlay text and toasts. onResume saves
 * the current brightness settings, forces manual full brightness and takes a wake lock. onPause
 * restores the saved values and releases the lock, so these two must stay paired. Menu items step
 * through patterns, show help or hide the system UI. release clears the helpers in turn before the
 * base release.
 */
public class PatternActivity extends com.common.app.BaseActivity implements com.common.util.base.ui.SystemUiListener, com.evnoza.pattern.PatternListener {

	public PatternActivity() {
		handler = null;
		descriptor = null;
		patternController = null;
		overlayMessage = null;
		toast = null;
		wakeLock = null;
		uiController = null;
		savedAutoBrightness = false;
		savedBrightness = 0;
	}

	/**
	 * Asks the pattern view to refresh its pattern, and does nothing when no view exists, such as
	 * after release.
	 */
	@Override
	public final void stopPattern() {
		if(patternController != null)
			patternController.refreshPattern();
	}

	@Override
	public final void onDataChanged(Object[] data) {
		String s = descriptor.getFormattedValue(patternController.getPatternType(), patternController.getPatternIndex(), data);
		if(!com.framework.impl.common.StringHelper.isBlank(s))
			overlayMessage.hasChanged(s);
	}

	@Override
	public final void onIndexChanged(int index) {
		String s = descriptor.getDescription(patternController.getPatternType(), patternController.getPatternIndex(), index);
		if(!com.framework.impl.common.StringHelper.isBlank(s))
			toast.showToast(new com.framework.api.common.ui.ImageSource(com.framework.api.common.ui.ImageSourceType.ResourceId), s, Toast.LENGTH_SHORT, null);
	}

	@Override
	public final void onSelected(int index) {
		finish();
	}

	@Override
	public final void release() {
		uiController.release();
		uiController = null;
		patternController.release();
		patternController = null;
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
		// The feature request comes after super.onCreate but before setContentView below, which
		// Android requires for requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DITHER);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The lock is created only when the power service exists.
		PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		if(powerManager != null)
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getCanonicalName());
		// The handler is created before the overlay message, which receives it.
		handler = new PatternHandler(this);
		descriptor = new PatternDescriptor(this);
		overlayMessage = new com.obralix.apps.shared.core.ui.OverlayMessage(this, handler);
		overlayMessage.getTextView().setTextSize(16F);
		toast = new com.obralix.apps.shared.core.ui.IconToast(this, true);
		Bundle extras = getIntent().getExtras();
		int type;
		// A missing extras bundle or key, or an out-of-range index such as -1 or 99, falls back to
		// the first type that this screen shows, pure colour.
		int fallback = com.evnoza.pattern.GmpcPattern.gmpc_pureColor.ordinal();
		if(extras != null)
			type = extras.getInt("patternType", fallback);
		else
			type = fallback;
		if(type < 0)
			type = fallback;
		else
		if(type >= com.evnoza.pattern.GmpcPattern.values().length)
			type = fallback;
		patternController = new com.evnoza.pattern.CalibrationView(this, this);
		// type is in range here, so the values() lookup cannot go out of bounds.
		patternController.setPatternType(com.evnoza.pattern.GmpcPattern.values()[type]);
		patternController.setMessage(getPackageManager().getApplicationLabel(getApplicationInfo()).toString());
		// Wrapping stays off unless the stored preference turns it on.
		patternController.setWrapEnabled(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_pattern_wrap), false));
		setContentView(patternController);
		// The system UI helper is bound to the pattern view and reports back through this
		// activity's listener methods.
		uiController = new SystemUiHelper(patternController);
		uiController.setListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids are ordinal plus one, giving 1 to 6, and the order argument equals the ordinal, so
		// the items sit at positions 0 to 5; onPrepareOptionsMenu relies on this to find them by
		// position.
		menu.add(0, MenuItemId.hideSystemUI.ordinal() + 1, 0, R.string.menu_hide_system_ui);
		menu.add(0, MenuItemId.prev.ordinal() + 1, 1, R.string.menu_prev);
		menu.add(0, MenuItemId.next.ordinal() + 1, 2, R.string.menu_next);
		menu.add(0, MenuItemId.settings.ordinal() + 1, 3, R.string.menu_settings);
		menu.add(0, MenuItemId.help.ordinal() + 1, 4, R.string.menu_help);
		menu.add(0, MenuItemId.back.ordinal() + 1, 5, R.string.menu_back);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Clears message codes 1 to 5; PatternHandler acts on code 5.
		for(int i = 1; i <= 5; i++)
			handler.removeMessages(i);

		overlayMessage.release();
		overlayMessage = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Settings does nothing here and is also hidden in onPrepareOptionsMenu; every branch
		// still falls through to the base handler.
		if(itemId == MenuItemId.back.ordinal() + 1)
			finish();
		else
		if(itemId == MenuItemId.hideSystemUI.ordinal() + 1) {
			uiController.hideSystemUi();
		} else
		if(itemId == MenuItemId.settings.ordinal() + 1);
		else
		if(itemId == MenuItemId.help.ordinal() + 1) {
			// Help shows the heading for the current pattern as a long toast; a blank heading
			// shows nothing.
			String s = descriptor.getHeading(patternController.getPatternType(), patternController.getPatternIndex());
			if(!com.framework.impl.common.StringHelper.isBlank(s))
				toast.showToast(new com.framework.api.common.ui.ImageSource(com.framework.api.common.ui.ImageSourceType.ResourceId), s, Toast.LENGTH_LONG, null);
		} else
		if(itemId == MenuItemId.prev.ordinal() + 1)
			patternController.selectPrevious();
		else
		if(itemId == MenuItemId.next.ordinal() + 1)
			patternController.selectNext();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Restores the values saved in onResume before releasing the wake lock.
		com.common.os.tools.media.ScreenUtils.setBrightness(this, savedBrightness);
		com.common.os.tools.media.ScreenUtils.setAutoBrightness(this, savedAutoBrightness);
		wakeLock.release();
		patternController.setKeepScreenOn(false);
		patternController.pause();
		overlayMessage.setAttached(false);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The hide item is shown only when the helper supports system UI control and the system UI
		// is visible now.
		boolean visible = uiController.isSupported() && uiController.isSystemUiVisible();
		// getItem takes a position, which equals the ordinal because of the order values used in
		// onCreateOptionsMenu; for example, hideSystemUI is at position 0 and settings at position
		// 3.
		menu.getItem(MenuItemId.hideSystemUI.ordinal()).setVisible(visible);
		menu.getItem(MenuItemId.settings.ordinal()).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Saves the current values before overwriting them, so onPause can restore them; 0xff is
		// 255, the top of Android's brightness range.
		savedAutoBrightness = com.common.os.tools.media.ScreenUtils.isAutoBrightness(this);
		savedBrightness = com.common.os.tools.media.ScreenUtils.getBrightness(this);
		com.common.os.tools.media.ScreenUtils.setAutoBrightness(this, false);
		com.common.os.tools.media.ScreenUtils.setBrightness(this, 0xff);
		wakeLock.acquire();
		patternController.setKeepScreenOn(true);
		patternController.resume();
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

	private BaseHandler handler;
	private PatternDescriptor descriptor;
	private com.evnoza.pattern.CalibrationView patternController;
	private com.obralix.apps.shared.core.ui.OverlayMessage overlayMessage;
	private com.obralix.apps.shared.core.ui.IconToast toast;
	private PowerManager.WakeLock wakeLock;
	private SystemUiHelper uiController;
	/**
	 * Filled in onResume and read back in onPause.
	 */
	private boolean savedAutoBrightness;
	private int savedBrightness;
}
