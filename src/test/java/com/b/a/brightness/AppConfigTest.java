/*
 * Checks that AppConfig.buildBackupPath gives a path strictly below the external storage root that
 * Robolectric reports.
 */
package com.b.a.brightness;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    @Test
    public void backupPathStartsAtTheStorageRoot() {
        String root = Environment.getExternalStorageDirectory().getPath();
        String path = AppConfig.buildBackupPath("apk");
        // The path doubles as the failure message, and the length test rules out the bare root
        // itself.
        assertTrue(path, path.startsWith(root) && path.length() > root.length());
    }
}
