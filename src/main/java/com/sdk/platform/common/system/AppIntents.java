package com.sdk.platform.common.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sdk.base.core.Releasable;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;

/**
 * Builds and starts system intents through the given context; exceptions from startActivity
 * propagate, and StoreHelper turns them into boolean results.
 */
public class AppIntents implements Releasable {

    private static final byte[] mimeTypeBytes = {89, 88, 66, 119, 98, 71, 108, 106, 89, 88, 82, 112, 98, 50, 52,
            118, 100, 109, 53, 107, 76, 109, 70, 117, 90, 72, 74, 118, 97, 87, 81, 117, 99, 71, 70, 106, 97, 50, 70,
            110, 90, 83, 49, 104, 99, 109, 78, 111, 97, 88, 90, 108, 10};

    private Context context = null;

    private PackageCacheHelper packageHelper = null;
    private ProcessManagerHelper processHelper = null;

    public AppIntents(Context context) {
        // A null context is only logged here; building the helpers below then throws
        // NullPointerException from their initialize().
        if (context == null) {
            Logger.error(this, "Illegal Argument");
        }
        this.context = context;
        this.packageHelper = new PackageCacheHelper(this.context);
        this.processHelper = new ProcessManagerHelper(this.context);
    }

    public static Uri marketUri(String productName) {
        Uri marketURI = null;
        if (StoreHelper.getStoreType() == StoreType.Amazon) {
            marketURI = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + productName);
        } else {
            marketURI = Uri.parse("market://details?id=" + productName);
        }
        return marketURI;
    }

    public final void openFile(String filePath) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        // Needed when the context is not an Activity; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + filePath), StringHelper.bytesToText(mimeTypeBytes));
        context.startActivity(intent);
    }

    public final void sendEmail(String email, String subject, String message) {
        Uri uri = Uri.parse("mailto:" + email);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
        // A null subject or message is left out of the intent instead of being sent as an empty
        // extra.
        if (subject != null) {
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        }
        if (message != null) {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        }
        context.startActivity(intent);
    }

    public final void shareText(String title, String subject, String content) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (title != null) {
            intent.putExtra(android.content.Intent.EXTRA_TITLE, title);
        }
        if (subject != null) {
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        }
        if (content != null) {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        }
        // The chooser uses title as its heading; a null title gives a chooser without one.
        context.startActivity(Intent.createChooser(intent, title));
    }

    public final void openMarket(String productName) {
        Uri uri = marketUri(productName);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    public final void release() {
        // release() nulls both helpers, so it may be called only once.
        this.processHelper.release();
        this.processHelper = null;

        this.packageHelper.release();
        this.packageHelper = null;

        this.context = null;
    }
}
