/*
 * Checks the SMPTE bar pattern's geometry on a 320 x 470 frame: the pattern sits in a 4:3 area
 * that fills the width and is centred vertically.
 */
package com.evnoza.pattern;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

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
        // One tap per ordinal step, counted from the first colour bar type, reaches the SMPTE
        // type.
        for (int i = 0; i < ColorBarTypeV2.SMPTE_tv_colorbar.ordinal(); i++) {
            PatternScreenTest.tap(view);
        }
        // 320 x 470 portrait: the 4:3 area is 320 x 240 from y 115; its bottom quarter starts at 295
        Bitmap frame = PatternScreenTest.frame(view);
        // y 330 lies in the bottom quarter, 295 to 355; x 20 and x 100 fall in blocks the test
        // expects to be 0xFF00214C and white.
        assertEquals(0xFF00214C, frame.getPixel(20, 330));
        assertEquals(0xFFFFFFFF, frame.getPixel(100, 330));
    }
}
