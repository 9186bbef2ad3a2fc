/*
 * Application object holding the SDK setup and a purchase store, plus the activity class and three
 * strings passed to initialize, which buildNotification later reads. initialize must run before
 * buildNotification, since until then mainActivity and the texts are null. getNotificationHelper
 * returns the application itself, and both ad accessors always return null.
 */
package com.common.app;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The app's Application: the SDK set-up, the main activity and the texts of the service's
 * notification.
 */
public class BaseApplication extends Application {
    private final AppSetup setup = new AppSetup();
    private final PurchaseStore purchases = new PurchaseStore();
    private Class mainActivity = null;
    private String title = null;
    private String text = null;
    private String ticker = null;

    public AppSetup getSetup() {
        return setup;
    }

    /**
     * The context argument is not read; only the four other values are stored, and a later call
     * replaces them all.
     */
    public void initialize(Context context, Class mainActivity, String title, String text, String ticker) {
        this.mainActivity = mainActivity;
        this.title = title;
        this.text = text;
        this.ticker = ticker;
    }

    public AdBanner getAdBanner() {
        return null;
    }

    public InterstitialManager getInterstitialManager() {
        return null;
    }

    public boolean hasDonateApp() {
        return purchases.hasDonateApp();
    }

    public BaseApplication getNotificationHelper() {
        return this;
    }

    /**
     * The foreground notification; a tap opens the main activity given to initialize.
     */
    public Notification buildNotification() {
        Intent intent = new Intent(this, mainActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setOngoing(true) keeps the notification from being swiped away. The PendingIntent uses
        // request code 0 and FLAG_IMMUTABLE, so the tap intent cannot be altered by the receiver.
        return new Notification.Builder(this)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
    }
}
