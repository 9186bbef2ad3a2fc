/*
 * Builds and shows an alert with an optional title, a message, an OK button wired to the caller's
 * listener and a Cancel button with no listener of its own.
 */
package com.framework.api.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows simple alert dialogs whose OK button runs the given listener.
 */
public final class DialogHelper {
    public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        // Passes a null title, so all building happens in showDialogWithButton.
        return showDialogWithButton(context, null, message, onOk);
    }

    public static AlertDialog showDialogWithButton(Context context, String title, String message,
            DialogInterface.OnClickListener onOk) {
        // show() creates and displays the dialog in one step, so the returned dialog is already on
        // screen; either button also dismisses it.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
