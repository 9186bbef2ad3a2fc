/*
 * Base for a service that flags starting in onCreate and active on each start command, then pushes
 * the subclass's RemoteViews to the widget named by getWidgetClass. onDestroy clears both flags.
 * Subclasses supply the receiver class and build the view.
 */
package com.kit.core.base.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * A service that is starting from onCreate, active once started, and that shows its state in its
 * widget on every start.
 */
public abstract class ForegroundService extends Service {
    private boolean starting = false;
    private boolean active = false;

    public abstract Class getReceiverClass();

    public abstract RemoteViews buildUpdate(Context context);

    public Class getWidgetClass() {
        // Defaults to the receiver class, so a widget provider that also serves as the receiver
        // needs no override.
        return getReceiverClass();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isStarting() {
        return starting;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        starting = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        active = true;
        // The widget is rebuilt on every start command, so each start redraws it with the current
        // state.
        AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, getWidgetClass()), buildUpdate(this));
        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent; the widget is then redrawn.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Both flags are cleared before super.onDestroy, so isActive and isStarting are false once
        // teardown begins.
        active = false;
        starting = false;
        super.onDestroy();
    }
}
