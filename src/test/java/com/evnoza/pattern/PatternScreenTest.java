/*
 * Robolectric tests, with native graphics, of the calibration pattern screen. Static helpers open
 * the screen for a type passed by ordinal in the patternType extra, fetch its CalibrationView,
 * draw one frame into a 320 x 470 bitmap prefilled with 0xFF123456, and send synthetic taps, long
 * presses and horizontal slides; PatternRulesTest reuses open, view, tap and frame. The tests
 * cover the first pattern and sample pixels of each type, stepping, wrapping and closing, menu
 * items, the slide readout panel, brightness save and restore, out-of-range types, and frames that
 * change over time.
 */
package com.evnoza.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melriza.benchmark.DsUserScreenPatternDisplayer;
import com.melriza.benchmark.MenuActionsTest;
import com.obralix.apps.shared.core.ui.OverlayMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatternScreenTest {
    static ActivityController<DsUserScreenPatternDisplayer> open(GmpcPattern type) {
        // The type travels as a plain int, so out-of-range values can be sent too.
        Intent intent = new Intent().putExtra("patternType", type.ordinal());
        return Robolectric.buildActivity(DsUserScreenPatternDisplayer.class, intent).setup();
    }

    static CalibrationView view(DsUserScreenPatternDisplayer activity) {
        // The pattern view is the first child of the content frame.
        return (CalibrationView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One pass of the draw loop: draw, then clear the pending flag as DrawThread does. */
    static Bitmap frame(CalibrationView view) {
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // A pixel still 0xFF123456 after drawing was left untouched by the pattern.
        bitmap.eraseColor(0xFF123456);
        view.draw(new Canvas(bitmap));
        view.setUpdatePending(false);
        return bitmap;
    }

    static void touch(CalibrationView view, int action, float x, long downTime, long time) {
        // Every event is at y 100 with meta state 0; it is recycled right after delivery because
        // onTouchEvent handles it synchronously.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 100, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    static void tap(CalibrationView view) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 100, now, now);
        // 50 ms from down to up stays far below the long-press timeout; idle then runs whatever
        // the view posted to the main looper.
        touch(view, MotionEvent.ACTION_UP, 100, now, now + 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void scrollTo(CalibrationView view, float x) {
        long now = SystemClock.uptimeMillis();
        // Down at x 5, a move to x and an up there within 40 ms make a horizontal slide, which the
        // view reads as a value change.
        touch(view, MotionEvent.ACTION_DOWN, 5, now, now);
        touch(view, MotionEvent.ACTION_MOVE, x, now, now + 20);
        touch(view, MotionEvent.ACTION_UP, x, now, now + 40);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String panelText(DsUserScreenPatternDisplayer activity) {
        // The panel is read through the activity's private overlayMessage field by reflection.
        OverlayMessage panel = ReflectionHelpers.getField(activity, "overlayMessage");
        return panel.getTextView().getText().toString();
    }

    /** On row 100, each given column is one fully lit pixel with black on both sides. */
    static void assertLitColumns(Bitmap bitmap, int... columns) {
        // Each column's left and right neighbours on row 100 must be black, except a neighbour
        // that would fall outside the bitmap at the edges.
        for (int x : columns) {
            assertEquals("x=" + x, 0xFFFFFFFF, bitmap.getPixel(x, 100));
            if (x > 0) {
                assertEquals("x=" + (x - 1), 0xFF000000, bitmap.getPixel(x - 1, 100));
            }
            if (x < bitmap.getWidth() - 1) {
                assertEquals("x=" + (x + 1), 0xFF000000, bitmap.getPixel(x + 1, 100));
            }
        }
    }

    @Test
    public void everyTypeOpensOnItsFirstPatternAndDraws() {
        // Types are visited by ordinal from gmpc_pureColor through gmpc_noise, so any type placed
        // between them is covered too.
        for (int t = GmpcPattern.gmpc_pureColor.ordinal(); t <= GmpcPattern.gmpc_noise.ordinal(); t++) {
            GmpcPattern type = GmpcPattern.values()[t];
            CalibrationView view = view(open(type).get());
            assertEquals(type, view.getPatternType());
            assertEquals(0, view.getPatternIndex());
            // Every screen opens with its message showing.
            assertTrue(view.messageVisible);
            Bitmap first = frame(view);
            Bitmap second = frame(view);
            int x = 200;
            int y = 300;
            // Every type must have painted (200, 300) by the second frame.
            assertNotEquals(type.name(), 0xFF123456, second.getPixel(x, y));
            if (type == GmpcPattern.gmpc_pureColor) {
                // The first pure colour is opaque red.
                assertEquals(0xFFFF0000, first.getPixel(x, y));
            } else if (type == GmpcPattern.gmpc_chessBoard) {
                // x 4 and 12 must differ while x 4 and 20 match, as alternating cells give.
                assertNotEquals(first.getPixel(4, 4), first.getPixel(12, 4));
                assertEquals(first.getPixel(4, 4), first.getPixel(20, 4));
            } else if (type == GmpcPattern.gmpc_geometry) {
                // The first geometry pattern draws single-pixel white lines at both edges and at
                // column 160, the middle of 320.
                assertLitColumns(first, 0, 160, 319);
            } else if (type == GmpcPattern.gmpc_polarityInversion) {
                // dot inversion: neighbouring pixels light opposite sub-pixels
                assertEquals(0xFF800080, first.getPixel(x, y));
                // Together the pair lights each channel at 0x80 exactly once.
                assertEquals(0xFF008000, first.getPixel(x + 1, y));
            }
        }
        // the contrast high-voltage outline
        CalibrationView contrast = view(open(GmpcPattern.gmpc_contrast).get());
        // Six taps reach the contrast type's pattern at index 6, whose outline lights columns 0
        // and 319.
        for (int i = 0; i < 6; i++) {
            tap(contrast);
        }
        assertLitColumns(frame(contrast), 0, 319);
        // the app label message hides after 5 s
        CalibrationView view = view(open(GmpcPattern.gmpc_gamma).get());
        // Idling 6 s, longer than the hide delay, lets the scheduled hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(view.messageVisible);
    }

    @Test
    public void tapsStepThroughAndCloseOrWrap() {
        DsUserScreenPatternDisplayer activity = open(GmpcPattern.gmpc_pureColor).get();
        CalibrationView view = view(activity);
        int count = view.pattern.getCount();
        // Pure colour has 8 patterns, so 7 taps visit indices 1 to 7 in order.
        assertEquals(8, count);
        for (int i = 1; i < count; i++) {
            tap(view);
            assertEquals(i, view.getPatternIndex());
        }
        // The last pure colour pattern is black.
        assertEquals(0xFF000000, frame(view).getPixel(100, 100));
        // With wrap off, the default, a tap past the last pattern closes the screen.
        tap(view);
        assertTrue(activity.isFinishing());

        // The wrap preference is written to the default preferences before the next screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_pattern_wrap", true).commit();
        activity = open(GmpcPattern.gmpc_chessBoard).get();
        view = view(activity);
        // Item 2 steps back, so from index 0 it wraps to the last index; item 3 steps forward and
        // wraps back to 0 without closing.
        shadowOf(activity).clickMenuItem(2);
        assertEquals(view.pattern.getCount() - 1, view.getPatternIndex());
        shadowOf(activity).clickMenuItem(3);
        assertEquals(0, view.getPatternIndex());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuHelpLongPressHideAndBack() {
        DsUserScreenPatternDisplayer activity = open(GmpcPattern.gmpc_dot).get();
        CalibrationView view = view(activity);
        // Four presses of item 3 step forward to the dot pattern at index 4; item 5 then shows the
        // type's title alone.
        shadowOf(activity).clickMenuItem(3);
        shadowOf(activity).clickMenuItem(3);
        shadowOf(activity).clickMenuItem(3);
        shadowOf(activity).clickMenuItem(3);
        shadowOf(activity).clickMenuItem(5);
        assertEquals("Dots", MenuActionsTest.toastText());

        long now = SystemClock.uptimeMillis();
        // A down held for 2 s with no up counts as a long press, which shows the current pattern's
        // name and help in a toast.
        touch(view, MotionEvent.ACTION_DOWN, 100, now, now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MenuActionsTest.toastText(), MenuActionsTest.toastText().contains(": One gap in "));

        // System UI starts with no flags; item 1 sets them and item 6 closes the screen.
        assertTrue(view.getSystemUiVisibility() == 0);
        shadowOf(activity).clickMenuItem(1);
        assertNotEquals(0, view.getSystemUiVisibility());
        shadowOf(activity).clickMenuItem(6);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollingReportsTheValue() {
        DsUserScreenPatternDisplayer activity = open(GmpcPattern.gmpc_pureColor).get();
        // After a slide to x 160 on the first pure colour pattern, the panel reports full red as
        // RGB values and hex code.
        scrollTo(view(activity), 160);
        assertEquals("R 255, G 0, B 0, color code FF0000", panelText(activity));

        activity = open(GmpcPattern.gmpc_contrast).get();
        scrollTo(view(activity), 160);
        // On the contrast type the panel reports window brightness.
        assertTrue(panelText(activity), panelText(activity).startsWith("Window brightness "));

        activity = open(GmpcPattern.gmpc_grayLevel).get();
        // One tap reaches the gray level pattern whose slide reports a range.
        tap(view(activity));
        scrollTo(view(activity), 160);
        assertTrue(panelText(activity), panelText(activity).startsWith("Range "));

        activity = open(GmpcPattern.gmpc_chessBoard).get();
        CalibrationView view = view(activity);
        // Five taps reach chessboard pattern 5; a slide to x 300 must give a cell size above 0.
        for (int i = 0; i < 5; i++) {
            tap(view);
        }
        scrollTo(view, 300);
        assertTrue(panelText(activity), panelText(activity).startsWith("Cell size "));
        assertFalse(panelText(activity), panelText(activity).startsWith("Cell size 0 "));
    }

    @Test
    public void brightnessIsFullWhileShownAndRestoredOnPause() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Brightness 120 and mode 1, the automatic mode, are stored first.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 120);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        ActivityController<DsUserScreenPatternDisplayer> screen = open(GmpcPattern.gmpc_gamma);
        // While the screen is shown, brightness is 255 in manual mode 0; pausing puts back both
        // stored values.
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        screen.pause();
        assertEquals(120, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void outOfRangeTypesFallBackToPureColorWithItsTexts() {
        // Both a value above the last ordinal and a negative value fall back to pure colour.
        for (int type : new int[]{99, -1}) {
            Intent outOfRange = new Intent().putExtra("patternType", type);
            DsUserScreenPatternDisplayer activity = Robolectric.buildActivity(DsUserScreenPatternDisplayer.class, outOfRange).setup().get();
            CalibrationView view = view(activity);
            assertEquals(GmpcPattern.gmpc_pureColor, view.getPatternType());
            shadowOf(activity).clickMenuItem(5);
            assertEquals("Pure color", MenuActionsTest.toastText());
            long now = SystemClock.uptimeMillis();
            // A down, 2 s of idle time and then a late up give a long press; the toast holds the
            // pattern name, a blank line and the help text.
            touch(view, MotionEvent.ACTION_DOWN, 100, now, now);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            touch(view, MotionEvent.ACTION_UP, 100, now, now + 2000);
            assertEquals("Pure color: Red\n\n"
                    + "Look at the screen straight on from your usual viewing distance, in a dim room.\n"
                    + "Faults of the panel show against it: dead or stuck pixels, uneven light, bands, color casts, blur or flicker.\n"
                    + "Slide left or right to change the intensity.\n"
                    + "Tap for the next pattern, long-press for this text, use the menu for more.", MenuActionsTest.toastText());
            scrollTo(view, 160);
            assertEquals("R 255, G 0, B 0, color code FF0000", panelText(activity));
        }
    }

    @Test
    public void responseAnimatesAndNoiseChangesEveryFrame() {
        CalibrationView response = view(open(GmpcPattern.gmpc_response).get());
        // The response type asks for redraws at a positive interval, so it keeps redrawing over
        // time.
        assertTrue(response.getUpdateThresholdMs() > 0);
        Bitmap a = frame(response);
        // SystemClock.sleep moves the clock forward 40 ms, so the second frame is drawn at a later
        // time than the first.
        SystemClock.sleep(40);
        Bitmap b = frame(response);
        assertFalse(a.sameAs(b));

        CalibrationView noise = view(open(GmpcPattern.gmpc_noise).get());
        // One frame is drawn and dropped first; the next two must differ, so noise is made anew on
        // each frame.
        frame(noise);
        Bitmap first = frame(noise);
        Bitmap second = frame(noise);
        assertFalse(first.sameAs(second));
    }
}
