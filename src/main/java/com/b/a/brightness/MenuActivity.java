/*
 * Builds the main menu screen of the display tester. onCreate fills a fixed list of GridItem
 * entries, one per GmpcPattern, and gives it to a GridAdapter; taps then come back through
 * GridItemClickListener to isItemAvailable, startPatternTest and the protected methods that name
 * the target activities. onResume and onConfigurationChanged refresh the resolution and
 * physical-size labels. Options-menu ids are MainMenuAction ordinal plus one, while
 * onPrepareOptionsMenu finds entries by position, so the add order and the enum order must agree.
 * Banner, interstitial and ad-config callbacks depend on premium state and settings.
 */
package com.b.a.brightness;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.app.AdBanner;
import com.common.app.BaseAppActivity;
import com.common.app.BaseApplication;
import com.common.app.InterstitialManager;
import com.framework.api.common.ui.ImageSource;
import com.framework.impl.common.ShownRegistry;
import com.common.os.tools.media.ScreenUtils;
import com.evnoza.display.tester.app.AppSettings;
import com.evnoza.display.tester.app.StringTable;
import com.evnoza.pattern.GmpcPattern;
import com.obralix.apps.shared.core.ui.AboutDialog;
import com.obralix.apps.shared.core.ui.WhatsNewActivity;
import com.bench.screen.shared.core.view.donate.DonateActivity;

import java.util.LinkedList;
import java.util.List;

public class MenuActivity extends BaseAppActivity {
    private GridView grid = null;
    private GridAdapter adapter = null;
    private Button actionButton = null;
    /**
     * Raw list of GridItem; it is null before onCreate and again after release.
     */
    private List items = null;
    
    /**
     * The kind travels as its ordinal under the key "patternType", so the receiving activity must
     * map the int back with the same GmpcPattern declaration order; reordering the enum would
     * change which pattern opens.
     */
    void startPatternTest(final GmpcPattern patternType) {
        Intent intent = new Intent();
        intent.setClass(this, this.getPatternActivity());
            
        Bundle param = new Bundle();
        param.putInt("patternType", patternType.ordinal());
        intent.putExtras(param);
            
        startActivity(intent);
    }

    // Premium-only items are available only when the premium state is set
    @SuppressWarnings ("synthetic-access")
    boolean isItemAvailable(final GridItem item) {
        boolean hidden = !item.isVisible();
        return hidden ? hidden: isPremium();
    }
    
    /**
     * Fills three labels from the pixel size returned by ScreenUtils.getScreenSize and the
     * display's xdpi and ydpi. For example, 1080 x 1920 pixels at 480 dpi on both axes gives 2.25
     * x 4.0 inches and a diagonal of sqrt(5.0625 + 16), about 4.59 inches.
     */
    private void updateDisplayInfo() {
        DisplayMetrics metrics = new DisplayMetrics ();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        Point actualSize = ScreenUtils.getScreenSize(this);
        TextView text = (TextView)findViewById(R.id.txtResolution);
        text.setText(String.format(getString(R.string.msg_screen_resolution),
                            actualSize.x, actualSize.y));
        
        text = (TextView)findViewById(R.id.txtDimensionsInch);
        // The int pixel count divided by a float dpi is a float division, so fractional inches are
        // kept.
        float inchWidth = actualSize.x / metrics.xdpi;
        float inchHeight = actualSize.y / metrics.ydpi;
        float inchDiagonal = 
            (float)Math.sqrt(inchWidth * inchWidth + inchHeight * inchHeight);
        text.setText(
            String.format(getString(R.string.msg_screen_dimensions_inch),
                    ScreenUtils.formatNumber(inchWidth), ScreenUtils.formatNumber(inchHeight),
                    ScreenUtils.formatNumber(inchDiagonal)));
        
        text = (TextView)findViewById(R.id.txtDimensionsMetric);
        float cmWidth = ScreenUtils.toCentimeters(inchWidth);
        float cmHeight = ScreenUtils.toCentimeters(inchHeight);
        // The metric diagonal is recomputed from the converted sides with the same Pythagoras
        // step.
        float cmDiagonal = 
            (float)Math.sqrt(cmWidth * cmWidth + cmHeight * cmHeight);
        text.setText(String.format(getString(R.string.msg_screen_dimensions_metric),
            ScreenUtils.formatNumber(cmWidth), ScreenUtils.formatNumber(cmHeight),
            ScreenUtils.formatNumber(cmDiagonal)));
    }
    
    /**
     * The subject reads the feedback text followed by to and the quoted app label. The body format
     * is filled with the label, device brand, device name and OS release, in that order.
     */
    final void sendFeedback() {
        CharSequence label = getPackageManager().
            getApplicationLabel(getApplicationInfo());
        String subject = getString(R.string.text_feedback) + " to \"" + label + "\"";
        getMailer().send(this,
            StringTable.getAppLabel(),
            subject, String.format(getString(R.string.msg_feedback_content),
                label, Build.BRAND, Build.DEVICE, Build.VERSION.RELEASE));
    }
    
    /**
     * The target activities are chosen by these protected methods, so a subclass can replace any
     * screen the menu or grid opens without touching the dispatch code.
     */
    protected Class getSettingsActivity() {
        return SettingsActivity.class;
    }
    
    protected Class getPatternActivity() {
        return PatternActivity.class;
    }
    
    /**
     * Screen-filter taps open BaseSettingsActivity.
     */
    protected Class getScrFilterActivity() {
        return BaseSettingsActivity.class;
    }
    
    protected Class getMultitouchActivity() {
        return MultiTouchActivity.class;
    }
    
    protected Class getPictureActivity() {
        return PictureActivity.class;
    }
    
    protected Class getDonateActivity() {
        return DonateActivity.class;
    }
    
    protected Class getTutorialActivity() {
        return WhatsNewActivity.class;
    }
    
    /**
     * Empties and drops the item list before the base release runs; onCreate is what builds a new
     * list.
     */
    @Override
    public final void release() {
        items.clear();
        items = null;
        
        super.release();
    }
    
    /**
     * Width and height swap on rotation, so the size labels are recomputed before the change is
     * passed on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateDisplayInfo();
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        
        items = new LinkedList();
        List itemList = items;
        itemList.clear();

        // Grid order follows the add order here. The last constructor argument is false for the
        // first ten entries and true for the last five, from polarity inversion to screen filter.
        itemList.add(new GridItem (
            GmpcPattern.gmpc_multitouch, 
                new ImageSource (R.drawable.testpattern_multi_touch),
                getString(R.string.menu_multi_touch),
                false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_pureColor, 
                    new ImageSource (R.drawable.testpattern_pure_color),
                    getString(R.string.menu_pure_color),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_grayLevel, 
                    new ImageSource (R.drawable.testpattern_gray_levels),
                    getString(R.string.menu_gray_level),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_contrast, 
                    new ImageSource (R.drawable.testpattern_contrast),
                    getString(R.string.menu_contrast),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_colorBar, 
                    new ImageSource (R.drawable.testpattern_color_bar),
                    getString(R.string.menu_color_bar),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_geometry, 
                    new ImageSource (R.drawable.testpattern_geometry),
                    getString(R.string.menu_geometry),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_dot, 
                    new ImageSource (R.drawable.testpattern_dots),
                    getString(R.string.menu_dot),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_chessBoard, 
                    new ImageSource (R.drawable.testpattern_chess_board),
                    getString(R.string.menu_chess_board),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_viewangle, 
                    new ImageSource (R.drawable.testpattern_view_angle),
                    getString(R.string.menu_view_angle),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_gamma, 
                    new ImageSource (R.drawable.testpattern_gamma),
                    getString(R.string.menu_gamma),
                    false));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_polarityInversion, 
                    new ImageSource (R.drawable.testpattern_polarity_inversion),
                    getString(R.string.menu_polarity_inversion),
                    true));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_response, 
                    new ImageSource (R.drawable.testpattern_response),
                    getString(R.string.menu_response),
                    true));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_noise, 
                    new ImageSource (R.drawable.testpattern_noise),
                    getString(R.string.menu_noise),
                    true));
        itemList.add(new GridItem (
                GmpcPattern.gmpc_picture, 
                    new ImageSource (R.drawable.testpattern_picture),
                    getString(R.string.menu_picture),
                    true));
        itemList.add(new GridItem(
                GmpcPattern.gmpc_scrfilter, 
                    new ImageSource (R.drawable.testpattern_scrfilter),
                    getString(R.string.menu_scrfilter),
                    true));
        
        // The adapter shares the items list and one GridItemClickListener for all cells. No
        // item-click listener is set on the GridView itself, so taps are handled only through the
        // listener given to the adapter.
        grid = (GridView)findViewById(R.id.gridview);
        adapter = new GridAdapter (this, grid, items, 
            new GridItemClickListener(this));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(null);
        
        // The start button becomes a buy button only when the default language is chs_vc, purchase
        // is possible and the user is not premium; otherwise it sends feedback.
        boolean canStart = canPurchase() && !isPremium();
        actionButton = (Button)findViewById(R.id.btnStart);
        if ((AppSettings.defaultLanguage == Language.chs_vc) && canStart) {
            actionButton.setText(R.string.text_buy);
            actionButton.setOnClickListener(new StartDonateClickListener (this));
        }
        else
            actionButton.setOnClickListener(new SendFeedbackClickListener (this));

        // The shown-state is keyed by package name. It is checked before markShown runs, so
        // handleFirstRun gets the shown count only on a launch where nothing was recorded yet, and
        // later launches skip it.
        String appName = getPackageName();
        if (!ShownRegistry.wasShown (this, appName))
            handleFirstRun(ShownRegistry.countShown (this, appName));
        ShownRegistry.markShown (this, appName);
        
        // The null checks let a missing application or a missing banner skip the update.
        BaseApplication application = (BaseApplication)getApplication();
        AdBanner adView = ((application != null) ? application.getAdBanner(): null);
        if (adView != null)
            adView.update(this);
        
        SharedPreferences prefs = 
            PreferenceManager.getDefaultSharedPreferences(this);
        // An unset preference counts as true, so interstitials are on by default. One is shown
        // only when the manager exists and reports it is ready.
        if (prefs.getBoolean(this.getString(R.string.pref_key_interstitial_ad), true)) {
            BaseApplication animApplication = (BaseApplication)getApplication();
            InterstitialManager ads = ((animApplication != null) ? animApplication.getInterstitialManager(): null);
            if ((ads != null) && ads.isReady(this))
                ads.show(this);
        }
     }
    
    /**
     * Ids are ordinal plus one, so none of them equals 0 (Menu.NONE); for example, an ordinal of 0
     * gets id 1. The order arguments 0 to 4 fix the positions that onPrepareOptionsMenu reads with
     * getItem.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MainMenuAction.about.ordinal() + 1, 0, R.string.menu_about).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MainMenuAction.settings.ordinal() + 1, 1, R.string.menu_settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MainMenuAction.feedback.ordinal() + 1, 2, R.string.menu_feedback).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MainMenuAction.donate.ordinal() + 1, 3, R.string.menu_donate).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, MainMenuAction.exit.ordinal() + 1, 4, R.string.menu_exit).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
       return super.onCreateOptionsMenu(menu);
   }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }
    
    /**
     * Matches the same ordinal-plus-one ids given in onCreateOptionsMenu. Every branch, including
     * exit, still falls through to the superclass call, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == MainMenuAction.exit.ordinal() + 1)
            exitApp();
        else if (itemId == MainMenuAction.settings.ordinal() + 1) {
            Intent intent = new Intent();
            intent.setClass(this, this.getSettingsActivity());
            startActivity(intent);
        }
        else if (itemId == MainMenuAction.feedback.ordinal() + 1) 
            sendFeedback();
        else if (itemId == MainMenuAction.donate.ordinal() + 1) {
            Intent intent = new Intent();
            intent.setClass(this, this.getDonateActivity());
            startActivity(intent);
        }
        else if (itemId == MainMenuAction.about.ordinal() + 1)
            new AboutDialog (this).show();
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * getItem takes a position, not an id, so it relies on the add order about, settings,
     * feedback, donate, exit matching MainMenuAction's ordinals. Donate is shown only when the
     * application reports a donate app and the user is not premium.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem feedbackMenu = menu.getItem(MainMenuAction.feedback.ordinal());
        if (!getMailer().isAvailable(this))
            feedbackMenu.setVisible(false);
        
        MenuItem donateMenu = menu.getItem(MainMenuAction.donate.ordinal());
        BaseApplication application = (BaseApplication)getApplication();
        if ((application != null && application.hasDonateApp()) && !isPremium()) {
            donateMenu.setTitle(R.string.menu_donate);
            donateMenu.setVisible(true);
        }
        else
            donateMenu.setVisible(false);
        
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Labels are refreshed each time the screen returns to the foreground.
        super.onResume();
        updateDisplayInfo();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
     }

    /**
     * Opens whatever class getTutorialActivity returns, which by default is WhatsNewActivity.
     */
    @Override
    protected final void openTutorial() {
        Intent intent = new Intent();
        intent.setClass(this, this.getTutorialActivity());
        startActivity(intent);
    }

    /**
     * When the ad config is enabled, ads are shown only to non-premium users; when it is disabled,
     * the ad panel's child views are removed.
     */
    @SuppressWarnings ("synthetic-access")
    @Override
    protected final void onAdConfigLoaded() {
        boolean hasAPK = getAdConfig().isEnabled();
        if (hasAPK) {
            if (!isPremium())
                showAds();
        }
        else {
            RelativeLayout adPanel = (RelativeLayout)findViewById(R.id.adPanel);
            adPanel.removeAllViews();
        }
    }

    /**
     * Resumes ads whenever the config is enabled; premium state is not checked on this path.
     */
    @Override
    protected final void onAdConfigResumed() {
        boolean hasAPK = getAdConfig().isEnabled();
        if (hasAPK)
            resumeAds();
    }

    @Override
    protected final void onAdConfigReleased() {}
}
