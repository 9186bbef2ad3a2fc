/*
 * View click handler that closes the owning settings activity on every click, whichever view was
 * clicked.
 */
package com.b.a.brightness;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {

    FinishClickListener(BaseSettingsActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }

    final BaseSettingsActivity owner;
}
