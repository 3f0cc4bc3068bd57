/*
 * Callback interfaces for the order data source. They separate a created order, an order the
 * server refused, and a request that failed before any answer.
 */
package com.eltator.gamesdk.data.source.order;

import com.eltator.gamesdk.net.model.GetOrderResult;
import com.eltator.gamesdk.net.model.SwitchPlatformBean;

public interface Contract {

    interface LoadOrderCallback {
        /**
         * The server's order id is read from result.getOrderId().
         */
        void onGetOrderSuccess(GetOrderResult result);

        /** The server refused the order; its code and message are in the result. */
        void onGetOrderFailData(GetOrderResult result);

        /**
         * requestId is the id execute gave the request, for matching it in logs.
         */
        void onDataNotAvailable(int code, String msg, String requestId);
    }

    interface loadPaySwitchCallBack {
        /**
         * bean carries the server's paySwitch value for the asked channel and site.
         */
        void onPaySwitch(SwitchPlatformBean bean);

        void onDataNotAvailable(int code, String msg, String requestId);
    }
}
