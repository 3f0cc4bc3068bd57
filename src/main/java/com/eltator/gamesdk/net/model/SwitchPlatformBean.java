/*
 * The payment switch answer: the base fields plus one switch code.
 */
package com.eltator.gamesdk.net.model;

public class SwitchPlatformBean extends BaseDataV2 {
    /** 1 when the game's own payment is open for this channel and site. */
    private int paySwitch;

    public int getPaySwitch() {
        return paySwitch;
    }
}
