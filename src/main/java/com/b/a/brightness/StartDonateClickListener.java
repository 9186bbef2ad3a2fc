/*
 * Click listener for a MenuActivity button. It starts whatever class getDonateActivity returns,
 * from the owner's context and with no extras.
 */
package com.b.a.brightness;

import android.content.Intent;
import android.view.View;

/**
 * Opens the owner's donate activity through an explicit intent.
 */
final class StartDonateClickListener implements View.OnClickListener {
    final MenuActivity owner;
    StartDonateClickListener(MenuActivity owner) {
        this.owner = owner;
    }
    public final void onClick(View v) {
        // The target class is asked from the owner on every click.
        Intent intent = new Intent();
        // There is no busy check here, unlike in the settings listeners.
        intent.setClass(owner, owner.getDonateActivity());
        owner.startActivity(intent);
    }
}
