/*
 * Runnable that hides PictureActivity's labelView by setting it to GONE, which also removes the
 * label's space from the layout.
 */
package com.b.a.brightness;

import android.view.View;

final class HideLabelTask implements Runnable {
    final PictureActivity activity;

    HideLabelTask (PictureActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings ("synthetic-access")
    @Override
    public final void run() {
        activity.labelView.setVisibility(View.GONE);
    }
}
