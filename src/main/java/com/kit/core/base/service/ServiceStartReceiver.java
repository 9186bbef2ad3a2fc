/*
 * Widget provider that, after AppWidgetProvider has dispatched the broadcast, starts the
 * subclass's service with an explicit intent for every broadcast it receives, whatever its action.
 */
package com.kit.core.base.service;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * A widget provider that starts its service on every broadcast it gets.
 */
public abstract class ServiceStartReceiver extends AppWidgetProvider {
    protected abstract Class getServiceClass();

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the widget callbacks are dispatched before the start request.
        super.onReceive(context, intent);
        context.startService(new Intent(context, getServiceClass()));
    }
}
