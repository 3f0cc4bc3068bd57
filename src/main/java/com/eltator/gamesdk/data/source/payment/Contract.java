/*
 * Callback interfaces for the payment data source. Each success method receives its parsed bean,
 * and each failure method carries a code, a message and the request id.
 */
package com.eltator.gamesdk.data.source.payment;

import com.eltator.gamesdk.net.model.QueryOrderResultBean;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;
import com.eltator.gamesdk.net.model.RetPayTypeBean;

public interface Contract {

    interface GetPayChannelCallback {
        /**
         * bean lists the pay types the server offers.
         */
        void onPayChannelLoaded(RetPayTypeBean bean);

        void onDataNotAvailable(int code, String msg, String requestId);
    }

    interface QueryCallback {
        /**
         * results tells through its data whether the order is paid.
         */
        void onResultLoaded(QueryOrderResultBean results);

        void onDataNotAvailable(int code, String msg, String requestId);
    }

    interface GetPayCallBack {
        /**
         * infos carries the pay page URL for the order.
         */
        void onPayInfoResult(RechargeWebJavaBean infos);

        void onDataNotAvailable(int code, String msg, String requestId);
    }

    interface GetMarqueeCallback {
    }
}
