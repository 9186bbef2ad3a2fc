/*
 * Click listener for a MenuActivity button. Every click runs the owner's sendFeedback, with no
 * busy check.
 */
package com.b.a.brightness;

import android.view.View;

/**
 * Click handler that ignores its view and hands off to the owner's sendFeedback.
 */
final class SendFeedbackClickListener implements View.OnClickListener {
    final MenuActivity owner;
    SendFeedbackClickListener(MenuActivity owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        owner.sendFeedback();
    }
}
