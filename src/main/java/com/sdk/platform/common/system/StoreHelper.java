package com.sdk.platform.common.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.sdk.base.core.Releasable;
import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;

import java.util.Locale;

public class StoreHelper implements Releasable {

    private static final byte[] encodedValueJ = {85, 48, 104, 66, 76, 84, 69, 61, 10};

    private static final byte[] encodedValueK = {87, 108, 82, 70, 10};

    private static final byte[] encodedValueL = {99, 50, 70, 116, 99, 51, 86, 117, 90, 119, 61, 61, 10};

    private static final byte[] encodedValueM = {85, 49, 66, 73, 76, 85, 48, 53, 77, 84, 65, 61, 10};

    private static final byte[] encodedValueN = {100, 109, 108, 110, 98, 51, 73, 61, 10};

    /**
     * Process-wide: defaults to General and affects every marketUri call, whichever instance made
     * it.
     */
    private static StoreType storeType = StoreType.General;

    public static final byte[] secretKeyA = {0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyB = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyC = {0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyD = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyE = {0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyF = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyG = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyH = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] secretKeyI = {0, 0, 0, 0, 0, 0, 0, 0};

    private Context context = null;

    private AppIntents intentHelper = null;

    /**
     * Picks the intent helper matching the device API level.
     *
     * @param context the context
     */
    public StoreHelper(Context context) {
        if (context == null) {
            Logger.error(this, "Illegal Argument");
        }
        this.context = context;
        // Always null in a fresh instance, so the switch always runs; levels 1 to 3 get the base
        // AppIntents.
        if (intentHelper == null) {
            switch (Build.VERSION.SDK_INT) {
                case 1:
                case 2:
                case 3:
                    intentHelper = new AppIntents(this.context);
                    break;
                case 4:
                    intentHelper = new IntentsV4(this.context);
                    break;
                case 5:
                    intentHelper = new IntentsV5(this.context);
                    break;
                case 6:
                    intentHelper = new IntentsV6(this.context);
                    break;
                case 7:
                    intentHelper = new IntentsV7(this.context);
                    break;
                case 8:
                    intentHelper = new IntentsV8(this.context);
                    break;
                case 9:
                case 10:
                    intentHelper = new IntentsV9(this.context);
                    break;
                // Any level above 10 also gets IntentsV9.
                default:
                    intentHelper = new IntentsV9(this.context);
                    break;
            }
        }
    }

    public static StoreType getStoreType() {
        return storeType;
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static void setStoreType(StoreType type) {
        // Changes the link format for all instances at once; Amazon switches openMarket to the web
        // store URL.
        storeType = type;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean success = false;
        // Returns false without asking the system when the context is null or the permission name
        // is blank.
        if (context != null && !StringHelper.isBlank(permission)) {
            int checkPermission = context.checkCallingOrSelfPermission(permission);
            success = (PackageManager.PERMISSION_GRANTED == checkPermission);
        }
        return success;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getMetaData(Context context, String name) {
        String metaValue = null;
        if (context != null && !StringHelper.isBlank(name)) {
            String packageName = null;
            // packageName is always null here, so the lookup always uses the calling app's own
            // package.
            if (StringHelper.isBlank(packageName)) {
                packageName = context.getPackageName();
            }
            try {
                ApplicationInfo application = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Bundle metaBundle = application.metaData;
                // The result stays null when the manifest declares no meta-data, or when the key
                // is absent or not stored as a string.
                if (metaBundle != null) {
                    metaValue = metaBundle.getString(name);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.debug(StoreHelper.class, ErrorFormatter.formatError(e));
            }
        }
        return metaValue;
    }

    public static boolean isChineseLocale(Context context) {
        Locale locale = getLocale(context);
        String language = locale.getLanguage();
        String lowerCaseLang = language.toLowerCase();
        // Matches on the lower-cased language code, so "zh" gives true and "en" false; any code
        // containing "zh" would also match.
        return lowerCaseLang.contains("zh");
    }

    public static int getVersionCode(Context context) {
        // Stays 0 for a null context or when the package cannot be found.
        int versionCode = 0;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                Logger.debug(StoreHelper.class, ErrorFormatter.formatError(nameNotFoundException));
            }
        }
        return versionCode;
    }

    /**
     * The installed version name of a package, or "" when it is not installed.
     */
    public final String getPackageVersion(String packageName) {
        String version = "";
        try {
            version = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return version;
    }

    public final boolean openFile(String filePath) {
        boolean success = false;
        // Each wrapper below logs any exception, such as no activity able to handle the intent,
        // and returns false instead of throwing.
        try {
            intentHelper.openFile(filePath);
            success = true;
        } catch (Exception e) {
            Logger.error(this, ErrorFormatter.formatErrorWithMessage(e, filePath));
        }
        return success;
    }

    public final boolean sendEmail(String email, String subject, String content) {
        boolean success = false;
        try {
            intentHelper.sendEmail(email, subject, content);
            success = true;
        } catch (Exception e) {
            Logger.error(this, ErrorFormatter.formatErrorWithMessage(e, subject));
        }
        return success;
    }

    public final Uri getMarketUri(String productName) {
        Uri uri = null;
        try {
            // Returns null instead of throwing if building the URI fails.
            uri = AppIntents.marketUri(productName);
        } catch (Exception e) {
            Logger.error(this, ErrorFormatter.formatErrorWithMessage(e, productName));
        }
        return uri;
    }

    public final boolean shareText(String title, String subject, String content) {
        boolean success = false;
        try {
            intentHelper.shareText(title, subject, content);
            success = true;
        } catch (Exception e) {
            Logger.error(this, ErrorFormatter.formatErrorWithMessage(e, subject));
        }
        return success;
    }

    public final boolean openMarket(String productName) {
        boolean success = false;
        try {
            intentHelper.openMarket(productName);
            success = true;
        } catch (Exception e) {
            Logger.error(this, ErrorFormatter.formatErrorWithMessage(e, productName));
        }
        return success;
    }

    @Override
    public final void release() {
        // Must be called only once; a second call finds intentHelper null.
        this.intentHelper.release();
        this.intentHelper = null;

        this.context = null;
    }
}
