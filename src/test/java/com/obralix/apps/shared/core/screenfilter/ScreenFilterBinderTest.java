/*
 * Checks under Robolectric that ScreenFilterBinder keeps a setting only when its
 * DsUserScreenFilterService has been created: the same writes go to a service whose onCreate never
 * ran and to one where it did, and the values read back are compared.
 */
package com.obralix.apps.shared.core.screenfilter;

import static org.junit.Assert.assertEquals;

import com.melriza.benchmark.DsUserScreenFilterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenFilterBinderTest {
    @Test
    public void writesAreDroppedUnlessTheServiceIsStartingOrActive() {
        // buildService(...).get() returns the service without running onCreate, so this binder
        // works against a service that was never created.
        DsUserScreenFilterService idle = Robolectric.buildService(DsUserScreenFilterService.class).get();
        ScreenFilterBinder binder = new ScreenFilterBinder(idle, RuntimeEnvironment.getApplication());
        binder.setSetting(2, 10);
        binder.setSetting(1, 1);
        // Reading back 75 and 0 shows both writes were dropped, and key 9, which nothing set, is
        // expected to give -1.
        assertEquals(75, binder.getSetting(2));
        assertEquals(0, binder.getSetting(1));
        assertEquals(-1, binder.getSetting(9));

        // create() runs onCreate before get(), so here the same write of 10 to key 2 is expected
        // to be kept.
        DsUserScreenFilterService starting = Robolectric.buildService(DsUserScreenFilterService.class).create().get();
        binder = new ScreenFilterBinder(starting, RuntimeEnvironment.getApplication());
        binder.setSetting(2, 10);
        assertEquals(10, binder.getSetting(2));
        binder.release();
    }
}
