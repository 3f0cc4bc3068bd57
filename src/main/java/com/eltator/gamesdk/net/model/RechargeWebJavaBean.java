/*
 * The pay page answer: the base fields plus one URL.
 */
package com.eltator.gamesdk.net.model;

public class RechargeWebJavaBean extends BaseDataV2 {
    /** The pay page to open for the order. */
    private String url;

    public String getUrl() {
        return url;
    }
}
