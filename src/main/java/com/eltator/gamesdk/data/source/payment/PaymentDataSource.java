/*
 * Payment operations that report only through Contract callbacks; PaymentRepository supplies the
 * instance the view models use.
 */
package com.eltator.gamesdk.data.source.payment;

import com.eltator.game.sdk.TWPayParams;

public interface PaymentDataSource {

    /**
     * Takes no user or purchase, only the callback.
     */
    void loadPayChannel(Contract.GetPayChannelCallback callback);

    void query(String orderNo, Contract.QueryCallback callback);

    /**
     * payway picks the pay type; the rest describe the buyer and the purchase.
     */
    void requestWapPayment(String userID, String userName, String payway, TWPayParams twPayParams,
                           Contract.GetPayCallBack callback);

    void loadMarquee(Contract.GetMarqueeCallback callback);
}
