/*
 * Thin wrappers over android.util.Log at the verbose, debug, info and error levels. All of them
 * use one fixed tag, so the app's lines can be filtered together.
 */
package com.fenrifen.shoppingguide.util.common;

import android.util.Log;

/**
 * App log, one method per level, under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
