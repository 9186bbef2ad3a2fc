/*
 * Click handler that forwards each click to PictureActivity.nextPattern on the activity it was
 * built with.
 */
package com.b.a.brightness;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    final PictureActivity activity;

    NextClickListener (PictureActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings ("synthetic-access")
    @Override
    public final void onClick(View v) {
        activity.nextPattern();
    }
}
