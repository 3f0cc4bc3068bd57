/*
 * One static flag shared by every caller in the process; setEltator overwrites it and isEltator
 * reads back the last value stored.
 */
package com.eltator.game.sdk.connect;

/** Whether the game runs on the SDK's own channel: true unless the game sets it off. */
public final class TwConnectSDK {
    private static boolean eltator = true;

    public static boolean isEltator() {
        return eltator;
    }

    public static void setEltator(boolean own) {
        eltator = own;
    }
}
