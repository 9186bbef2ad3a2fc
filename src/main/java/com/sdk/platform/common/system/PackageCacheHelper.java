package com.sdk.platform.common.system;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;

import java.lang.reflect.Method;

public class PackageCacheHelper extends BaseContextHelper {

    private static final byte[] statsMethodNameBytes = {90, 110, 74, 108, 90, 86, 78, 48, 98, 51, 74, 104, 90, 50,
            86, 66, 98, 109, 82, 79, 98, 51, 82, 112, 90, 110, 107, 61, 10};

    private static final byte[] deleteMethodNameBytes = {90, 71, 86, 115, 90, 88, 82, 108, 85, 71, 70, 106, 97, 50,
            70, 110, 90, 81, 61, 61, 10};

    private static final byte[] clearDataMethodNameBytes = {90, 71, 86, 115, 90, 88, 82, 108, 81, 88, 66, 119, 98,
            71, 108, 106, 89, 88, 82, 112, 98, 50, 53, 68, 89, 87, 78, 111, 90, 85, 90, 112, 98, 71, 86, 122, 10};

    private static final byte[] dataObserverMethodNameBytes = {89, 50, 120, 108, 89, 88, 74, 66, 99, 72, 66, 115, 97,
            87, 78, 104, 100, 71, 108, 118, 98, 108, 86, 122, 90, 88, 74, 69, 89, 88, 82, 104, 10};

    private static final byte[] freeStorageMethodNameBytes = {90, 50, 86, 48, 85, 71, 70, 106, 97, 50, 70, 110, 90,
            86, 78, 112, 101, 109, 86, 74, 98, 109, 90, 118, 10};

    /**
     * These static handles are shared by all instances and filled at most once each; a handle
     * stays null when its lookup fails, so callers must check it before invoking.
     */
    private static Method getPackageSizeMethod = null;

    private static Method deleteCacheMethod = null;

    private static Method clearDataMethod = null;

    private static Method deleteAppDataMethod = null;

    private static Method freeStorageMethod = null;

    private PackageManager packageManager = null;

    public PackageCacheHelper(Context context) {
        super(context);
        this.packageManager = context.getPackageManager();
    }

    /**
     * Looks up the package manager methods by reflection; their names are stored encoded.
     */
    @Override
    protected final void initialize() {
        // initialize() runs from the BaseContextHelper constructor before packageManager is
        // assigned, so the manager is fetched locally.
        PackageManager packageManager = context.getPackageManager();

        // Each lookup is independent: a missing method is logged at debug level and the remaining
        // lookups still run.
        String getPackageSizeName = StringHelper.bytesToText(freeStorageMethodNameBytes);
        if (getPackageSizeMethod == null) {
            try {
                getPackageSizeMethod = packageManager.getClass().getMethod(getPackageSizeName, String.class, IPackageStatsObserver.class);
            } catch (NoSuchMethodException e) {
                Logger.debug(PackageCacheHelper.class, ErrorFormatter.formatErrorWithMessage(e, getPackageSizeName));
            }
        }

        String deleteCacheName = StringHelper.bytesToText(dataObserverMethodNameBytes);
        if (deleteCacheMethod == null) {
            try {
                deleteCacheMethod = packageManager.getClass().getMethod(deleteCacheName, String.class, IPackageDataObserver.class);
            } catch (NoSuchMethodException e) {
                Logger.debug(PackageCacheHelper.class, ErrorFormatter.formatErrorWithMessage(e, deleteCacheName));
            }
        }

        String clearDataName = StringHelper.bytesToText(clearDataMethodNameBytes);
        if (clearDataMethod == null) {
            try {
                clearDataMethod = packageManager.getClass().getMethod(clearDataName, String.class, IPackageDataObserver.class);
            } catch (NoSuchMethodException e) {
                Logger.debug(PackageCacheHelper.class, ErrorFormatter.formatErrorWithMessage(e, clearDataName));
            }
        }

        String freeStorageName = StringHelper.bytesToText(statsMethodNameBytes);
        if (freeStorageMethod == null) {
            try {
                // Unlike the other lookups, this signature takes a long as its first parameter
                // instead of a package name.
                freeStorageMethod = packageManager.getClass().getMethod(freeStorageName, long.class, IPackageDataObserver.class);
            } catch (NoSuchMethodException e) {
                Logger.debug(PackageCacheHelper.class, ErrorFormatter.formatErrorWithMessage(e, freeStorageName));
            }
        }
    }

    @Override
    public final void release() {
        this.packageManager = null;
        super.release();
    }
}
