/*
 * Holds the device UUID in one static field, which each setUUID call overwrites.
 */
package com.eltator.gamesdk.statistics.util;

/** Keeps the device UUID. */
public final class Util {
    private static String uuid;

    public static void setUUID(String value) {
        uuid = value;
    }
}
