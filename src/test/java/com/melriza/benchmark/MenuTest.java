/*
 * Starts the main menu activity and checks its fifteen-item grid, which items carry a lock icon,
 * and the three screen readouts. startMenu and cell are shared with MenuActionsTest.
 */
package com.melriza.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.brightness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static DsUserScreenBenchMark startMenu() {
        return Robolectric.buildActivity(DsUserScreenBenchMark.class).setup().get();
    }

    /**
     * Asks the adapter for a new view with no recycled one. The cell therefore reflects the
     * adapter's current state, such as premium, rather than whatever the grid laid out earlier.
     */
    static View cell(DsUserScreenBenchMark menu, int position) {
        GridView grid = menu.findViewById(R.id.gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void startShowsTheGridWithLocksAndTheReadouts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DsUserUtilsApplication);
        DsUserScreenBenchMark menu = startMenu();
        GridView grid = menu.findViewById(R.id.gridview);
        assertEquals(15, grid.getAdapter().getCount());
        String[] titles = {"Multi-touch", "Pure color", "Gray levels", "Contrast", "Color bars", "Geometry", "Dots",
            "Chessboard", "View angle", "Gamma", "Polarity inversion", "Response time", "Noise", "Pictures",
            "Screen filter"};
        for (int i = 0; i < titles.length; i++) {
            FrameLayout cell = (FrameLayout) cell(menu, i);
            assertEquals(titles[i], ((Button) cell.findViewById(R.id.gridTextView)).getText().toString());
            int lock = cell.findViewById(R.id.iconImageView).getVisibility();
            // Items 10 to 14 are the locked ones. The title is passed as the failure message, so a
            // wrong lock names its item.
            assertEquals(titles[i], i >= 10 ? View.VISIBLE : View.GONE, lock);
        }
        // Robolectric's default display: 320 x 470 px at 160 dpi
        assertEquals("Resolution: 320 x 470 pixels", text(menu, R.id.txtResolution));
        // 320/160 = 2.00 in and 470/160 = 2.9375 in, which shows as 2.94. The diagonal is √(4 +
        // 8.63) ≈ 3.55 in.
        assertEquals("Size: 2.00 x 2.94 in, diagonal 3.55 in", text(menu, R.id.txtDimensionsInch));
        // Each inch value times 2.54 gives 5.08, 7.46 and 9.03 cm.
        assertEquals("Size: 5.08 x 7.46 cm, diagonal 9.03 cm", text(menu, R.id.txtDimensionsMetric));
    }

    static String text(DsUserScreenBenchMark menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }
}
