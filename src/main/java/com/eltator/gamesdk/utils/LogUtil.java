/*
 * Writes error lines to the Android log under one fixed tag.
 */
package com.eltator.gamesdk.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "eltator";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
