/*
 * Writes the app's log lines to the Android log under one tag, so they can be filtered together. e
 * and error are the same, both errors, while log writes at verbose level.
 */
package com.cylarix.shoppingguide.util.common;

import android.util.Log;

/**
 * The app's log, on Android's log.
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }
}
