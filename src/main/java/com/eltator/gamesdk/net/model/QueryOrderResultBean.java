/*
 * The order status answer. data is null when missing, so check getData() before calling
 * isSuccess().
 */
package com.eltator.gamesdk.net.model;

public class QueryOrderResultBean extends BaseDataV2 {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** true once the order is paid. */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
