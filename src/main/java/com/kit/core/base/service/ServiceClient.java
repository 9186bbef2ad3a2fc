/*
 * Abstract ServiceConnection: bind asks the system to bind to the subclass's intent with
 * auto-create, and the two callbacks store or clear the typed interface the subclass makes from
 * the binder. After either callback the listener, if set, is refreshed so it can reread
 * isConnected and getService. A listener set after the connection has arrived misses that first
 * refresh, so setListener belongs before bind.
 */
package com.kit.core.base.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.framework.api.common.ui.Refreshable;

/**
 * A binding to a service; the listener is refreshed whenever the connection comes or goes.
 */
public abstract class ServiceClient implements ServiceConnection {
    private IInterface service = null;
    private Refreshable listener = null;
    private boolean bound = false;

    protected abstract IInterface asInterface(IBinder binder);

    protected abstract Intent createServiceIntent();

    protected IInterface getService() {
        return service;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    /** True once bindService accepted the bind, whether or not it has connected. */
    public boolean isBound() {
        return bound;
    }

    public void bind(Context context) {
        // bound holds bindService's answer; false means the system refused the bind and no
        // callback will come.
        bound = context.bindService(createServiceIntent(), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = asInterface(binder);
        if (listener != null) {
            listener.refresh();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The system calls this when the service's process goes away; the binding stays in place,
        // so bound stays true and onServiceConnected may run again later.
        service = null;
        if (listener != null) {
            listener.refresh();
        }
    }
}
