/*
 * Builds a screen-filter and brightness settings screen. onCreate inflates the panel, binds a
 * ScreenFilterClient and gives each widget a small listener class. User changes reach
 * applyServiceSetting (filter settings 1 to 5) or changeBrightness (system brightness), and each
 * of these then reads its values back into the widgets. busyGuard is shared with those listeners:
 * it is set while the code itself updates widgets, so callbacks fired by those updates are
 * ignored. Subclasses choose the service class that onCreate starts, and the license hooks decide
 * which prompt, if any, is shown.
 */
package com.b.a.brightness;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.app.BaseActivity;
import com.framework.api.common.ui.BusyGuard;
import com.framework.api.common.ui.DialogHelper;
import com.framework.api.common.ui.Refreshable;
import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.common.os.tools.media.ScreenUtils;
import com.sdk.platform.common.system.StoreType;
import com.app.common.util.view.ViewUtils;
import com.evnoza.display.tester.app.AppSettings;
import com.obralix.apps.shared.core.screenfilter.ScreenFilterClient;
import com.obralix.apps.shared.core.screenfilter.ScreenFilterPrefs;
import com.obralix.apps.shared.core.ui.IconToast;

public abstract class BaseSettingsActivity extends BaseActivity implements Refreshable {
    /**
     * Fields stay null until onCreate. The click listener is built here so it already exists when
     * onCreate attaches it to both icons.
     */
    public BaseSettingsActivity() {
        service = null;
        busyGuard = null;
        toast = null;
        clickListener = new StopAndFinishClickListener(this);
    }

    // Any setting other than 1 also switches setting 1 on.
    final void applyServiceSetting(int key, int value) {
        try {
            // When the client is not connected nothing is sent, but the widgets are still
            // refreshed below. Example: key 3 with value 200 sends (3, 200) and then (1, 1).
            if (service.isConnected()) {
                service.setSetting(key, value);
                if (key != 1) {
                    service.setSetting(1, 1);
                }
            }
        } catch (RemoteException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        // Runs even after a RemoteException, so the widgets show what can be read back rather than
        // what the user dragged.
        refreshManualValues();
    }

    // Mode 0 toggles automatic brightness; mode 1 sets a manual level (1..255) and turns automatic brightness off.
    final void changeBrightness(int mode, int value) {
        // In mode 0 any positive value turns automatic brightness on, and zero or less turns it
        // off.
        if (mode == 0) {
            ScreenUtils.setAutoBrightness(this, value > 0);
        } else {
            // Any mode other than 0 ends by turning automatic brightness off; only mode 1 also
            // writes a level.
            if (mode == 1) {
                int level = value;
                // The clamp means 0 is never written: 300 becomes 255, 0 and -5 become 1, and 128
                // stays 128.
                if (level > 255) {
                    level = 255;
                } else if (level <= 0) {
                    level = 1;
                }
                ScreenUtils.setBrightness(this, level);
            }
            ScreenUtils.setAutoBrightness(this, false);
        }
        // Reads the system values back so the seek bar and text show what was actually stored.
        refreshBrightness();
    }

    private void applyOrientation() {
        // manualPanel is null until onCreate has looked up the views, so a call before that does
        // nothing.
        if (manualPanel != null) {
            int orientation;
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = LinearLayout.HORIZONTAL;
            } else {
                // In portrait a screen wider than 480 dp still gets the horizontal layout. For
                // example, at density 2 the limit is 960 px, so a 1200 px wide screen goes
                // horizontal.
                Point screenDim = ScreenUtils.getScreenSize(this);
                if (screenDim.x > ViewUtils.dpToPx(this, 480)) {
                    orientation = LinearLayout.HORIZONTAL;
                } else {
                    orientation = LinearLayout.VERTICAL;
                }
            }
            buttonBar.setOrientation(orientation);
            manualPanel.setOrientation(orientation);
            
            // Exactly one of the two icons is shown: the low icon in the vertical layout, the high
            // icon in the horizontal one.
            int visibility = orientation == LinearLayout.HORIZONTAL ? View.GONE : View.VISIBLE;
            lowIcon.setVisibility(visibility);
            
            visibility = orientation == LinearLayout.HORIZONTAL ? View.VISIBLE : View.GONE;
            highIcon.setVisibility(visibility);
        }        
    }

    final void refreshBrightness() {
        // The guard stays set while widgets are updated, so listeners that check it, such as
        // BrightnessSeekListener, do not treat setProgress as a user change and write the level
        // back.
        busyGuard.setBusy(true);
        boolean auto = ScreenUtils.isAutoBrightness(this);
        autoCheck.setChecked(auto);
        int value = ScreenUtils.getBrightness(this);
        // Converts 0..255 to a rounded percent: 127 gives 49.8, which is shown as 50.
        int percent = Math.round((float)value * 100.0F / 255F);
        brightnessText.setText(String.format(getString(R.string.msg_brightness), new Object[] {Integer.valueOf(percent)}));
        brightnessSeek.setProgress(value);
        busyGuard.setBusy(false);
    }

    final void refreshManualValues() {
        // Set for the same reason as in refreshBrightness, so the checkbox and seek updates below
        // are not taken as user input.
        busyGuard.setBusy(true);
        boolean enabled;
        
        try {
            // Setting 1 is the filter on/off flag. A disconnected client or a RemoteException
            // shows it as off.
            enabled = service.isConnected() && service.getSetting(1) > 0;
        } catch (RemoteException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
            enabled = false;
        }
        manualCheck.setChecked(enabled);
        
        int value;
        
        try {
            // Settings 2 to 5 feed the alpha, red, green and blue rows. Each is read the same way
            // and shown as 0 when unavailable.
            value = service.isConnected() ? service.getSetting(2) : 0;
        } catch (RemoteException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
            value = 0;
        }
        // Alpha is shown both as an integer percent and as the raw value: 128 gives 12800 / 255,
        // which truncates to 50.
        alphaText.setText(String.format(getString(R.string.msg_filter_alpha), new Object[] {Integer.valueOf(value * 100 / 255), Integer.valueOf(value)}));
        alphaSeek.setProgress(value);
        
        try {
            value = service.isConnected() ? service.getSetting(3) : 0;
        } catch (RemoteException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
            value = 0;
        }
        redText.setText(String.format(getString(R.string.msg_filter_red), new Object[] {Integer.valueOf(value)}));
        redSeek.setProgress(value);
        
        try {
            value = service.isConnected() ? service.getSetting(4) : 0;
        } catch (RemoteException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
            value = 0;
        }
        greenText.setText(String.format(getString(R.string.msg_filter_green), new Object[] {Integer.valueOf(value)}));
        greenSeek.setProgress(value);

        try {
            value = service.isConnected() ? service.getSetting(5) : 0;
        } catch (RemoteException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
            value = 0;
        }
        blueText.setText(String.format(getString(R.string.msg_filter_blue), new Object[] {Integer.valueOf(value)}));
        blueSeek.setProgress(value);
        busyGuard.setBusy(false);
    }

    private synchronized void connectService() {
        // Each call replaces any earlier client with a new one, and the activity is registered as
        // its listener before binding.
        service = new ScreenFilterClient();
        service.setListener(this);
        if (!service.isConnected()) {
            service.bind(this);
        }
    }

    private synchronized void disconnectService() {
        // Unbinding is skipped only when no bind was made; a bind not yet connected, or one whose
        // service died, is still held.
        if (service.isBound()) {
            // The client object itself is the connection passed to unbindService.
            unbindService(service);
        }
    }

    /**
     * Subclasses name the service that onCreate starts.
     */
    protected abstract Class getServiceClass();

    @Override
    public final void refresh() {
        // Only the filter values are re-read here; brightness is refreshed in onResume and after
        // each brightness change.
        refreshManualValues();
    }

    @Override
    public final void release() {
        // The toast is released before its field is cleared and before the base class releases its
        // own state.
        toast.release();
        toast = null;
        busyGuard = null;
        super.release();
    }

    @Override
    protected final void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Chooses the layout direction again when the configuration changes, for example on
        // rotation.
        applyOrientation();
        super.onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the view lookups below. The service is bound before the
        // guard and toast are created.
        setContentView(R.layout.filter_panel);
        connectService();
        busyGuard = new BusyGuard();
        toast = new IconToast(this, true);
        buttonBar = (LinearLayout)findViewById(R.id.button_bar);
        enableCheck = (CheckBox)findViewById(R.id.start_check);
        enableCheck.setOnCheckedChangeListener(new StartScreenFilterToggleListener(this));
        stopCheck = (CheckBox)findViewById(R.id.stop_check);
        lowIcon = (ImageView)findViewById(R.id.low_icon);
        lowIcon.setOnClickListener(clickListener);
        highIcon = (ImageView)findViewById(R.id.high_icon);
        highIcon.setOnClickListener(clickListener);
        helpRow = (LinearLayout)findViewById(R.id.help_row);
        helpRow.setOnClickListener(new FinishClickListener(this));
        manualPanel = (LinearLayout)findViewById(R.id.manual_panel);
        manualCheck = (CheckBox)findViewById(R.id.filter_check);
        manualCheck.setOnCheckedChangeListener(new FilterToggleListener(this));
        alphaText = (TextView)findViewById(R.id.alpha_text);
        alphaSeek = (SeekBar)findViewById(R.id.alpha_seek);
        // All five seek bars use 0..255, the same range as the setting and brightness values read
        // back into them.
        alphaSeek.setMax(255);
        alphaSeek.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        redText = (TextView)findViewById(R.id.red_text);
        redSeek = (SeekBar)findViewById(R.id.red_seek);
        redSeek.setMax(255);
        redSeek.setOnSeekBarChangeListener(new RedSeekListener(this));
        greenText = (TextView)findViewById(R.id.green_text);
        greenSeek = (SeekBar)findViewById(R.id.green_seek);
        greenSeek.setMax(255);
        greenSeek.setOnSeekBarChangeListener(new GreenSeekListener(this));
        blueText = (TextView)findViewById(R.id.blue_text);
        blueSeek = (SeekBar)findViewById(R.id.blue_seek);
        blueSeek.setMax(255);
        blueSeek.setOnSeekBarChangeListener(new BlueSeekListener(this));
        autoCheck = (CheckBox)findViewById(R.id.auto_check);
        autoCheck.setOnCheckedChangeListener(new AutoBrightnessToggleListener(this));
        brightnessText = (TextView)findViewById(R.id.brightness_text);
        brightnessSeek = (SeekBar)findViewById(R.id.brightness_seek);
        brightnessSeek.setMax(255);
        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // The preset button ids name levels 25, 63, 127, 191 and 255; LowPresetListener writes
        // level 25.
        lowButton = (Button)findViewById(R.id.brightness_25);
        lowButton.setOnClickListener(new LowPresetListener(this));
        quarterButton = (Button)findViewById(R.id.brightness_63);
        quarterButton.setOnClickListener(new QuarterPresetListener(this));
        halfButton = (Button)findViewById(R.id.brightness_127);
        halfButton.setOnClickListener(new HalfPresetListener(this));
        threeQuarterButton = (Button)findViewById(R.id.brightness_191);
        threeQuarterButton.setOnClickListener(new ThreeQuarterPresetListener(this));
        fullButton = (Button)findViewById(R.id.brightness_255);
        fullButton.setOnClickListener(new FullPresetListener(this));
        // The subclass-chosen service is started as well as bound through connectService.
        startService(new Intent(this, getServiceClass()));
    }

    protected void onDestroy() {
        // Unbinds before the base class tears down the activity.
        disconnectService();
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // The layout is matched to the current configuration each time the activity returns.
        applyOrientation();
        // The stored preference is applied under the guard. The stop box starts unticked on
        // every resume.
        busyGuard.setBusy(true);
        boolean enabled = ScreenFilterPrefs.isStartScreenFilterEnabled(this);
        enableCheck.setChecked(enabled);
        stopCheck.setChecked(false);
        busyGuard.setBusy(false);
        // Both groups are re-read on every resume, so changes made elsewhere to brightness or the
        // filter show up.
        refreshBrightness();
        refreshManualValues();
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onAutoConfigure() {
        // When activated, loadPrompt runs only if tryShowPrompt returned false.
        if (getAppState().isActivated() && !tryShowPrompt()) {
            loadPrompt();
        }
    }

    @Override
    protected final void onLicenseCheck() {
        // Activated users get tryShowAlternative; other users see the prompt only when isPromptDue
        // is true.
        boolean activated = getAppState().isActivated();
        if (activated) {
            tryShowAlternative();
        } else if (isPromptDue()) {
            tryShowPrompt();
        }
    }

    @Override
    protected final void showMarketDialog() {
        // No dialog is shown when the default store mode is Amazon. Otherwise a not-activated
        // dialog titled with the brand name uses ExitDialogClickListener for its button.
        if (AppSettings.defaultMode != StoreType.Amazon) {
            String title = AppConfig.getBrandName(this);
            String content = getString(R.string.msg_not_activated);
            DialogHelper.showDialogWithButton(this, title, content, new ExitDialogClickListener(this));
        }
    }

    /**
     * These fields are package-private so listeners in the same package can reach them;
     * BrightnessSeekListener and LowPresetListener read busyGuard.
     */
    ScreenFilterClient service;
    BusyGuard busyGuard;
    IconToast toast;
    private LinearLayout buttonBar;
    private LinearLayout helpRow;
    private CheckBox enableCheck;
    CheckBox stopCheck;
    private LinearLayout manualPanel;
    private CheckBox manualCheck;
    private TextView alphaText;
    private SeekBar alphaSeek;
    private TextView redText;
    private SeekBar redSeek;
    private TextView greenText;
    private SeekBar greenSeek;
    private TextView blueText;
    private SeekBar blueSeek;
    private CheckBox autoCheck;
    private TextView brightnessText;
    private SeekBar brightnessSeek;
    private Button lowButton;
    private Button quarterButton;
    private Button halfButton;
    private Button threeQuarterButton;
    private Button fullButton;
    private ImageView lowIcon;
    private ImageView highIcon;
    private View.OnClickListener clickListener;
}
