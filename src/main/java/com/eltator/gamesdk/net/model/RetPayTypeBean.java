/*
 * The pay channel answer: the base fields plus the list of pay types, null when absent.
 */
package com.eltator.gamesdk.net.model;

import java.util.List;

public class RetPayTypeBean extends BaseDataV2 {
    private List<String> payTypes;

    public List<String> getPayTypes() {
        return payTypes;
    }
}
