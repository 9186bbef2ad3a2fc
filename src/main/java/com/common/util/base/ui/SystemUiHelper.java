/*
 * Wraps one view's system UI flags. The constructor registers itself as that view's visibility
 * listener, hideSystemUi sets the hide-navigation, fullscreen and sticky immersive flags together,
 * and every visibility change calls the listener's stopPattern. release unhooks and drops the
 * view, after which only isSupported and setListener may be called.
 */
package com.common.util.base.ui;

import android.view.View;

/**
 * Hides the system bars over a view and reports each change of their visibility to a listener.
 */
public final class SystemUiHelper implements View.OnSystemUiVisibilityChangeListener {
    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private View view;
    private SystemUiListener listener = null;

    public SystemUiHelper(View view) {
        this.view = view;
        view.setOnSystemUiVisibilityChangeListener(this);
    }

    public void setListener(SystemUiListener listener) {
        this.listener = listener;
    }

    public boolean isSupported() {
        return view != null;
    }

    public boolean isSystemUiVisible() {
        // Only the hide-navigation bit is tested, so the bars count as visible whenever it is
        // clear.
        return (view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }

    public void hideSystemUi() {
        view.setSystemUiVisibility(HIDE_FLAGS);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (listener != null) {
            listener.stopPattern();
        }
    }

    public void release() {
        view.setOnSystemUiVisibilityChangeListener(null);
        view = null;
        listener = null;
    }
}
