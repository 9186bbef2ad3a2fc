/*
 * Exercises the screen filter service together with its control panel, boot receiver and widget.
 * service() creates and starts the service and registers its binder for bindService, so it must
 * run before panel() for the panel to connect. panel() then idles the main looper so the
 * connection callback has already run. Filter state is read back through the service's binder
 * interface or from the views the service added to its window manager. Brightness is checked in
 * the system settings provider, which the panel writes directly.
 */
package com.melriza.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.b.a.brightness.R;
import com.melriza.ipc.IDsScrFilterService;
import com.melriza.ipc.DsScrFilterServiceStub;
import com.obralix.apps.shared.core.screenfilter.FilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenFilterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** Starts the service and hands its binder to bindService, as the system would. */
    private ServiceController<DsUserScreenFilterService> service() {
        // create() followed by startCommand mirrors a startService call. onBind is then called
        // directly to obtain the binder that the panel's bind will receive.
        ServiceController<DsUserScreenFilterService> service = Robolectric.buildService(DsUserScreenFilterService.class).create().startCommand(0, 1);
        IBinder binder = service.get().onBind(new Intent());
        // Without this registration, a bindService call from the panel would not be connected to
        // this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), DsUserScreenFilterService.class.getName()), binder);
        return service;
    }

    /** The views that the service added to its window manager. */
    private static List<View> windows(DsUserScreenFilterService service) {
        // The shadow records every view added through the window manager, so the overlay can be
        // found or shown to be absent.
        ShadowWindowManagerImpl manager = org.robolectric.shadow.api.Shadow.extract(service.getSystemService(WindowManager.class));
        return manager.getViews();
    }

    private static ActivityController<DsUserScreenFilterControlPanel> panel() {
        ActivityController<DsUserScreenFilterControlPanel> panel = Robolectric.buildActivity(DsUserScreenFilterControlPanel.class).setup();
        // Idling runs the posted service-connection callback, so the panel's views already show
        // the service's values.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private static String text(DsUserScreenFilterControlPanel panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void panelShowsTheServiceAndBrightnessValues() {
        // Written before the panel starts so the readout picks it up: 127 out of 255 displays as
        // 50%.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 127);
        service();
        DsUserScreenFilterControlPanel panel = panel().get();
        // Robolectric records the bind's intent among the started ones too: one bind and one start
        assertEquals(DsUserScreenFilterService.class.getName(),
                shadowOf(panel).getNextStartedService().getComponent().getClassName());
        assertEquals(DsUserScreenFilterService.class.getName(),
                shadowOf(panel).getNextStartedService().getComponent().getClassName());
        // Against a fresh service the panel shows the filter off, strength 75 as 29% (75/255 ≈
        // 29.4%) and red 0.
        assertFalse(((CheckBox) panel.findViewById(R.id.filter_check)).isChecked());
        assertEquals("Filter strength: 29% (75)", text(panel, R.id.alpha_text));
        assertEquals(75, ((SeekBar) panel.findViewById(R.id.alpha_seek)).getProgress());
        assertEquals("Red: 0", text(panel, R.id.red_text));
        assertEquals("Brightness: 50%", text(panel, R.id.brightness_text));
        assertEquals(127, ((SeekBar) panel.findViewById(R.id.brightness_seek)).getProgress());
    }

    @Test
    public void brightnessControlsWriteTheSystemSettings() {
        ActivityController<DsUserScreenFilterControlPanel> controller = panel();
        DsUserScreenFilterControlPanel panel = controller.get();
        ((CheckBox) panel.findViewById(R.id.auto_check)).setChecked(true);
        // Ticking auto writes brightness mode 1.
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        int[] buttons = {R.id.brightness_25, R.id.brightness_63, R.id.brightness_127, R.id.brightness_191, R.id.brightness_255};
        int[] levels = {25, 63, 127, 191, 255};
        // Each preset writes its own level. As the checks after the loop show, the presets also
        // switch the mode back to 0 and untick auto.
        for (int i = 0; i < buttons.length; i++) {
            panel.findViewById(buttons[i]).performClick();
            assertEquals(levels[i], Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        }
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertFalse(((CheckBox) panel.findViewById(R.id.auto_check)).isChecked());
        // The last preset was 255, which shows as 100%.
        assertEquals("Brightness: 100%", text(panel, R.id.brightness_text));
        ((SeekBar) panel.findViewById(R.id.brightness_seek)).setProgress(0);
        // Moving the slider to 0 writes 1 to the settings, not 0, while the label still reads 0%.
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("Brightness: 0%", text(panel, R.id.brightness_text));
        // no service connected here, yet leaving the panel still releases its bind
        controller.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void licenceRefusalLocksTheFilterAndPromptsForMail() throws Exception {
        ServiceController<DsUserScreenFilterService> service = service();
        ActivityController<DsUserScreenFilterControlPanel> controller = panel();
        DsUserScreenFilterControlPanel panel = controller.get();
        ((CheckBox) panel.findViewById(R.id.filter_check)).setChecked(true);
        ((SeekBar) panel.findViewById(R.id.alpha_seek)).setProgress(200);
        // Switching the filter on is refused here: the toast shows the device name, and the
        // service's settings stay as they were.
        assertEquals(com.b.a.brightness.AppConfig.getDeviceName(panel), MenuActionsTest.toastText());
        IDsScrFilterService filter = DsScrFilterServiceStub.asInterface(service.get().onBind(null));
        // Read through the binder, setting 1 is still 0 and setting 2 still 75, and no FilterView
        // was added to the window manager.
        assertEquals(0, filter.getSetting(1));
        assertEquals(75, filter.getSetting(2));
        assertTrue(windows(service.get()).stream().noneMatch(v -> v instanceof FilterView));

        // The refusal also raises a prompt titled with the brand name. A plain-text sender is
        // installed before confirming so that the chooser can start.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(com.b.a.brightness.AppConfig.getBrandName(panel), shadowOf(prompt).getTitle().toString());
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new ActivityInfo();
        sender.activityInfo.packageName = "mail.app";
        sender.activityInfo.name = "Send";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(panel).getNextStartedActivity();
        // Confirming the prompt starts a chooser and finishes the panel.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void binderSwitchesTheOverlayAndStopsTheService() throws Exception {
        ServiceController<DsUserScreenFilterService> service = service();
        // The service runs in the foreground, and its notification's content intent opens the
        // control panel.
        android.app.Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(DsUserScreenFilterControlPanel.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        IDsScrFilterService filter = DsScrFilterServiceStub.asInterface(service.get().onBind(null));
        // Out-of-range values are sent before the filter is switched on. The assertions below
        // expect them pinned: 300 is stored as 240, and the colour carries alpha 0xF0 with only
        // 0x00 and 0xFF in its colour channels.
        filter.setSetting(2, 300);
        filter.setSetting(3, -5);
        filter.setSetting(4, 999);
        // Setting 1 to 1 switches the overlay on; only after this call is a FilterView among the
        // added windows.
        filter.setSetting(1, 1);
        FilterView overlay = (FilterView) windows(service.get()).stream()
                .filter(v -> v instanceof FilterView).findFirst().get();
        assertEquals(0xF000FF00, ((ColorDrawable) overlay.getBackground()).getColor());
        // The overlay is added as a system overlay window.
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);
        assertEquals(240, PreferenceManager.getDefaultSharedPreferences(app).getInt("scr_filter_a", -1));
        // Setting 1 back to 0 removes that same view from the window manager.
        filter.setSetting(1, 0);
        assertFalse(windows(service.get()).contains(overlay));
        // Setting 0 to 1 stops the service. The looper is idled before the checks so that work
        // posted by the call has run, after which the service has left the foreground and dropped
        // its notification.
        filter.setSetting(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).getNotificationShouldRemoved());
    }

    @Test
    public void finishIconStopsTheServiceWhenTicked() throws Exception {
        ServiceController<DsUserScreenFilterService> service = service();
        DsUserScreenFilterControlPanel panel = panel().get();
        ((CheckBox) panel.findViewById(R.id.stop_check)).setChecked(true);
        // With stop ticked, clicking the low icon finishes the panel and also stops the service.
        panel.findViewById(R.id.low_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // A second panel, bound to the same registered binder, shows that the help row also
        // finishes the panel.
        DsUserScreenFilterControlPanel other = panel().get();
        other.findViewById(R.id.help_row).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void bootWidgetAndStartPreference() {
        DsUserScreenFilterControlPanel panel = panel().get();
        CheckBox start = panel.findViewById(R.id.start_check);
        // Start at boot is ticked by default, so the boot receiver starts the service.
        assertTrue(start.isChecked());
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new DsUserScreenFilterBootReceiver().onReceive(app, boot);
        assertEquals(DsUserScreenFilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        start.setChecked(false);
        // Unticking writes false under this key. The true default makes a missing write fail the
        // check.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PREFKEY_GMUTILS_STARTSCREENFILTERSERVICE", true));
        // The queue is cleared so that the next check sees only what the second boot starts.
        shadowOf(app).clearStartedServices();
        new DsUserScreenFilterBootReceiver().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedService());

        // A widget update also starts the service.
        new DsUserScreenFilterWidget().onReceive(app, new Intent("android.appwidget.action.APPWIDGET_UPDATE"));
        assertEquals(DsUserScreenFilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // buildUpdate returns remote views. Applying them inflates a real view whose root click
        // fires the pending intent that opens the panel.
        View widget = service().get().buildUpdate(app).apply(app, new LinearLayout(app));
        widget.findViewById(R.id.widget_root).performClick();
        assertEquals(DsUserScreenFilterControlPanel.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void landscapeLaysThePanelOutSideBySide() {
        DsUserScreenFilterControlPanel panel = panel().get();
        // The land qualifier selects the landscape layout: the manual controls sit side by side,
        // and high_icon shows in place of low_icon.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) panel.findViewById(R.id.manual_panel)).getOrientation());
        assertEquals(View.GONE, panel.findViewById(R.id.low_icon).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.high_icon).getVisibility());
    }
}
