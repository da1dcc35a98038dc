package com.drararo.utils;

import android.util.Log;

/**
 * Writes debug messages to the log under one tag.
 */
public class FileLog {

    private static final String TAG = "drararo";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void e(String tag, Throwable e) {
        Log.e(TAG, tag, e);
    }
}
