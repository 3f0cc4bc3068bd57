/*
 * The bind-phone switch answer: the base fields plus one status code.
 */
package com.eltator.gamesdk.net.model;

public class BindPhoneSwitchBean extends BaseDataV2 {
    /** 1 when the bind-phone check is on. */
    private int status;

    public int getStatus() {
        return status;
    }
}
