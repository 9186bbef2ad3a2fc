package com.evnoza.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.app.common.util.thread.StoppableThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatternRulesTest {
    @Test
    public void smpteBottomRowSitsInTheFittedArea() {
        CalibrationView view = PatternScreenTest.view(PatternScreenTest.open(GmpcPattern.gmpc_colorBar).get());
        for (int i = 0; i < ColorBarTypeV2.SMPTE_tv_colorbar.ordinal(); i++) {
            PatternScreenTest.tap(view);
        }
        // 320 x 470 portrait: the 4:3 area is 320 x 240 from y 115; its bottom quarter starts at 295
        Bitmap frame = PatternScreenTest.frame(view);
        assertEquals(0xFF00214C, frame.getPixel(20, 330));
        assertEquals(0xFFFFFFFF, frame.getPixel(100, 330));
    }

    @Test
    public void stopThreadWaitsForTheLoopBeforeRelease() {
        final boolean[] released = {false};
        final boolean[] loopEnded = {false};
        StoppableThread thread = new StoppableThread() {
            @Override
            public void run() {
                while (!getStopFlag().isSet()) {
                    StoppableThread.sleepQuietly(5);
                }
                StoppableThread.sleepQuietly(20);
                loopEnded[0] = true;
            }

            @Override
            public void release() {
                released[0] = loopEnded[0];
            }
        };
        thread.start();
        assertNull(StoppableThread.stopThread(thread));
        assertTrue(released[0]);
        assertFalse(thread.isAlive());
        assertNull(StoppableThread.stopThread(null));
    }
}
