/*
 * Reads a boolean flag from the <meta-data> entries of the app's own manifest.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class TWHttpUtils {

    /** The application's meta-data value under key, or false when it has none. */
    public static boolean getBooleanFromMateData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data. getBoolean returns the
            // default false when the key is absent or not a boolean.
            return info.metaData != null && info.metaData.getBoolean(key, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
