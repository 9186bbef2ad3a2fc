/*
 * Handles a dialog button by starting the test for the pattern given at construction, whichever
 * button id is reported.
 */
package com.b.a.brightness;

import android.content.DialogInterface;

import com.evnoza.pattern.GmpcPattern;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MenuActivity owner;
    ConfirmClickListener(MenuActivity owner, GmpcPattern pattern) {
        this.owner = owner;
        this.pattern = pattern;
    }
    public final void onClick(DialogInterface dialog, int id) {
        owner.startPatternTest(pattern);
    }
    private final GmpcPattern pattern;
}
