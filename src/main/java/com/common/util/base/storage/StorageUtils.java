/*
 * Returns the path of the primary external storage root as Environment gives it; nothing is
 * created or checked.
 */
package com.common.util.base.storage;

import android.os.Environment;

/**
 * Where the app keeps files on shared storage.
 */
public final class StorageUtils {
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
