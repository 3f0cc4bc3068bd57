/*
 * Looks up resource ids by name at run time, so the code needs no compiled R class.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

/** Finds the SDK's resources by type and name in the app's package. */
public final class TwUtils {
    /** Kept from the last call with a context, for the calls without one. */
    private static Context appContext;

    public static int addRInfo(Context context, String type, String name) {
        // Keeps the application context rather than the caller's context, so an Activity isn't
        // held. getIdentifier returns 0 when no such resource exists.
        appContext = context.getApplicationContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Uses the context from the most recent call that had one, so some earlier call must have
     * passed a context.
     */
    public static int addRInfo(String type, String name) {
        return addRInfo(appContext, type, name);
    }
}
