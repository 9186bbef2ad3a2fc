/*
 * Long-press handler that passes PictureActivity's current index back to onIndexChanged; returning
 * true consumes the long press, so no ordinary click follows it.
 */
package com.b.a.brightness;

import android.view.View;

final class InfoLongClickListener implements View.OnLongClickListener {
    final PictureActivity activity;

    InfoLongClickListener (PictureActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings ("synthetic-access")
    @Override
    public final boolean onLongClick(View v) {
        activity.onIndexChanged(activity.index);
        return true;
    }
}
