/*
 * Robolectric test, with native graphics, of the multi-touch screen: it feeds synthetic
 * multi-pointer events to the overlay view, draws frames into a 320 x 470 bitmap and checks the
 * white texts, the ring pixels, the wake lock held while the screen is shown, and closing from the
 * menu.
 */
package com.evnoza.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melriza.benchmark.DsUserMultiTouchDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchTest {
    /**
     * Builds one event with pointer ids 0 to n-1, x precision and y precision 1, and every other
     * field 0.
     */
    private static MotionEvent event(int action, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer i sits at x = 60 + 100i, so three touches are at 60, 160 and 260, all at y
            // 200.
            coords[i].x = 60 + 100 * i;
            coords[i].y = 200;
        }
        return MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Draws a frame and returns the texts written on it. */
    private static List<String> frame(OverlayView view, Bitmap bitmap) {
        final List<String> texts = new ArrayList<>();
        // The Canvas subclass records each text drawn with opaque white paint and still draws it,
        // so the bitmap gets real pixels too.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint.getColor() == 0xffffffff) {
                    texts.add(text);
                }
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    @Test
    public void ringsAndLinesFollowTheTouches() {
        ActivityController<DsUserMultiTouchDisplayer> screen = Robolectric.buildActivity(DsUserMultiTouchDisplayer.class).setup();
        // The overlay view is the first child of the content frame.
        OverlayView view = (OverlayView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        // Opening the screen takes a wake lock and holds it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1));
        // POINTER_DOWN carries the new pointer's index in the action's high bits: index 1 here,
        // then 2, giving three pointers.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3));
        List<String> texts = frame(view, bitmap);
        // The first white text is the summary with current and highest counts, then one line per
        // touch numbered from 1.
        assertEquals("Touches: 3 (most pointers: 3)", texts.get(0));
        assertEquals("1: x 60, y 200", texts.get(1));
        assertTrue(texts.contains("3: x 260, y 200"));
        // a ring around each touch, over the grey watermark
        int ring = bitmap.getPixel(160 + 60, 200);
        // Masking with 0xFFFFFF drops alpha, so only the colour is compared.
        assertTrue(Integer.toHexString(ring), (ring & 0xFFFFFF) != 0x404040 && (ring & 0xFFFFFF) != 0x484848);

        // ACTION_UP ends the gesture: the count drops to 0 while the highest count stays 3.
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 1));
        texts = frame(view, bitmap);
        assertEquals("Touches: 0 (most pointers: 3)", texts.get(0));
        // Only the summary line remains: one line plus no per-touch lines.
        assertEquals(1 + 0, texts.size());

        // Menu item 2 finishes the activity, and pausing releases the wake lock.
        shadowOf(screen.get()).clickMenuItem(2);
        assertTrue(screen.get().isFinishing());
        screen.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
