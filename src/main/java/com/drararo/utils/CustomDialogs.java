package com.drararo.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialogs with one button that closes them.
 */
public class CustomDialogs {

    /**
     * Shows message with one button labelled buttonText; type 1 (the only one used) is a plain
     * message dialog.
     */
    public static void Dialog(Context context, String message, String buttonText, int type) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
