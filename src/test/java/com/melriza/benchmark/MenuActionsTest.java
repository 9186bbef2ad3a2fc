/*
 * Drives the main menu activity through grid taps, the start button, the options menu, the about
 * dialog and the first-run tutorial, then checks the intents, toasts and dialogs that result.
 * Started activities are read from a queue that each getNextStartedActivity call consumes, so
 * tests first drain the tutorial launch through menuAfterTutorial. Premium is static state set
 * through PurchaseStore and reset after every test. The share and feedback paths depend on
 * installSender registering a handler for plain-text ACTION_SEND. toastText and texts are also
 * used by ScreenFilterTest.
 */
package com.melriza.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.brightness.R;
import com.common.app.PurchaseStore;
import com.evnoza.pattern.GmpcPattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {
    /**
     * Runs after every test, so a test that unlocked premium leaves the next one unpaid.
     */
    @After
    public void unpaid() {
        PurchaseStore.setPremium(false);
    }

    /**
     * Returns null when no toast has been shown; otherwise returns the toast view's text as
     * gathered by texts.
     */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView());
    }

    /**
     * Concatenates depth-first with no separator, so a group holding "A" and then "B" yields "AB".
     * Views that are neither a TextView nor a ViewGroup add nothing.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Clicks the cell's inner button rather than the grid item, then returns the next started
     * activity. It returns null when the click started none, as for locked items or ones that
     * confirm first.
     */
    private static Intent tap(DsUserScreenBenchMark menu, int position) {
        MenuTest.cell(menu, position).findViewById(R.id.gridTextView).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * The first start of the menu launches the tutorial. Consuming that intent here keeps it from
     * being read as the result of a later tap.
     */
    private static DsUserScreenBenchMark menuAfterTutorial() {
        DsUserScreenBenchMark menu = MenuTest.startMenu();
        shadowOf(menu).getNextStartedActivity();
        return menu;
    }

    /** A mail app that takes ACTION_SEND, so the sender is available. */
    private static void installSender() {
        // Until a resolver exists for plain-text ACTION_SEND, the menu hides its feedback items
        // and the tutorial hides share, as the tests below show.
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new android.content.pm.ActivityInfo();
        sender.activityInfo.packageName = "mail.app";
        sender.activityInfo.name = "Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
    }

    @Test
    public void openItemsStartTheirScreens() {
        DsUserScreenBenchMark menu = menuAfterTutorial();
        // Position 3 opens the pattern displayer. Its patternType extra carries the enum ordinal,
        // and the -1 default makes a missing extra fail the comparison.
        Intent pattern = tap(menu, 3);
        assertEquals(DsUserScreenPatternDisplayer.class.getName(), pattern.getComponent().getClassName());
        assertEquals(GmpcPattern.gmpc_contrast.ordinal(), pattern.getIntExtra("patternType", -1));
        assertEquals(DsUserMultiTouchDisplayer.class.getName(), tap(menu, 0).getComponent().getClassName());
    }

    @Test
    public void premiumItemsAreLockedUntilPaid() {
        DsUserScreenBenchMark menu = menuAfterTutorial();
        // Positions 10 to 14 are the items MenuTest shows with a lock. While unpaid, each tap
        // starts nothing and shows the same premium toast.
        for (int position = 10; position < 15; position++) {
            assertNull(tap(menu, position));
            assertEquals("This test is part of the premium version.", toastText());
        }
        PurchaseStore.setPremium(true);
        assertEquals(DsPicturePatternDisplayer.class.getName(), tap(menu, 13).getComponent().getClassName());
        assertEquals(DsUserScreenFilterControlPanel.class.getName(), tap(menu, 14).getComponent().getClassName());
        assertEquals(GmpcPattern.gmpc_response.ordinal(), tap(menu, 11).getIntExtra("patternType", -1));
        // noise asks first, and starts on confirm
        assertNull(tap(menu, 12));
        // The confirmation is the most recent dialog. The main looper is idled after the click so
        // that anything the click queued has run before the started activity is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GmpcPattern.gmpc_noise.ordinal(), shadowOf(menu).getNextStartedActivity().getIntExtra("patternType", -1));
    }

    @Test
    public void startButtonSendsFeedback() {
        DsUserScreenBenchMark menu = menuAfterTutorial();
        menu.findViewById(R.id.btnStart).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        // The button starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Feedback to \"Display Tester\"", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only this prefix is fixed; the device details that follow "Brand: " vary with the
        // device.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("App: Display Tester\nBrand: "));
    }

    @Test
    public void optionsMenuShowsAboutSettingsFeedbackAndExit() {
        DsUserScreenBenchMark menu = menuAfterTutorial();
        // Each check needs a fresh RoboMenu, because visibility is decided in onPrepareOptionsMenu
        // against the handlers installed at that moment.
        Menu options = new RoboMenu(menu);
        menu.onCreateOptionsMenu(options);
        menu.onPrepareOptionsMenu(options);
        // Indexes 2 and 3 are the sender-dependent items, and both stay hidden while no mail
        // handler exists.
        assertFalse(options.getItem(2).isVisible());
        assertFalse(options.getItem(3).isVisible());
        installSender();
        options = new RoboMenu(menu);
        menu.onCreateOptionsMenu(options);
        menu.onPrepareOptionsMenu(options);
        assertTrue(options.getItem(2).isVisible());

        // clickMenuItem hands an item id straight to onOptionsItemSelected. So 2, 3 and 5 here are
        // ids, not the getItem indexes used above.
        shadowOf(menu).clickMenuItem(2);
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(DsUserBenchmarkPreference.class.getName(), settings.getComponent().getClassName());
        // Building the settings screen from the captured intent checks its defaults: interstitial
        // ad on, luma autostop off and pattern wrap off.
        DsUserBenchmarkPreference prefs = Robolectric.buildActivity(DsUserBenchmarkPreference.class, settings).setup().get();
        assertTrue(((CheckBoxPreference) prefs.findPreference("pref_key_interstitial_ad")).isChecked());
        assertFalse(((CheckBoxPreference) prefs.findPreference("pref_key_luma_autostop")).isChecked());
        assertFalse(((CheckBoxPreference) prefs.findPreference(prefs.getString(R.string.pref_key_pattern_wrap))).isChecked());
        shadowOf(menu).clickMenuItem(3);
        Intent send = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("App: Display Tester"));
        // Id 5 finishes the menu activity.
        shadowOf(menu).clickMenuItem(5);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aboutShowsLabelAndVersionAndMailsFeedback() {
        DsUserScreenBenchMark menu = menuAfterTutorial();
        shadowOf(menu).clickMenuItem(1);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // Label and version are joined with a bar, so a mix-up between them shows plainly in the
        // failure message.
        String shown = texts(about.findViewById(R.id.about_label)) + "|" + texts(about.findViewById(R.id.about_version));
        assertEquals("Display Tester|version 1.0", shown);
        // Confirming dismisses the dialog and starts a mail intent. Idling lets the dismissal run
        // before isShowing is checked.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getData().toString());
        assertEquals("Feedback on Display Tester, version 1.0:\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Checks that the intent targets the tutorial before building an activity from it, so a wrong
     * intent fails here rather than inside setup.
     */
    private static DsUserWelcomeDialog tutorial(Intent intent) {
        assertEquals(DsUserWelcomeDialog.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DsUserWelcomeDialog.class, intent).setup().get();
    }

    @Test
    public void tutorialOpensOnFirstStartAndAfterAnUpdateWithRateAndShare() {
        // first start: Close alone
        Intent firstRun = shadowOf(MenuTest.startMenu()).getNextStartedActivity();
        // On first start the tutorial loads the bundled what's-new page and offers only Close.
        DsUserWelcomeDialog welcome = tutorial(firstRun);
        assertEquals("file:///android_asset/whatisnew.htm", shadowOf((android.webkit.WebView) welcome.findViewById(R.id.whats_new_web)).getLastLoadedUrl());
        assertEquals(View.GONE, welcome.findViewById(R.id.whats_new_rate).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.whats_new_share).getVisibility());
        Button close = welcome.findViewById(R.id.whats_new_close);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertTrue(welcome.isFinishing());
        // the same version again: nothing opens
        assertNull(shadowOf(MenuTest.startMenu()).getNextStartedActivity());

        // an update: the tutorial opens again, now with rate and share
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode to 2 makes the next menu start count as an update,
        // which reopens the tutorial.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        Intent updated = shadowOf(MenuTest.startMenu()).getNextStartedActivity();
        welcome = tutorial(updated);
        Button rate = welcome.findViewById(R.id.whats_new_rate);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // Rate opens the store page for the app's package and closes the tutorial.
        rate.performClick();
        assertEquals("market://details?id=com.melriza.benchmark", shadowOf(welcome).getNextStartedActivity().getData().toString());
        assertTrue(welcome.isFinishing());

        // Share is shown only once a sender exists, so a second tutorial is built from the same
        // update intent after one is installed.
        installSender();
        welcome = tutorial(updated);
        View share = welcome.findViewById(R.id.whats_new_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent send = shadowOf(welcome).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(welcome.isFinishing());
    }
}
