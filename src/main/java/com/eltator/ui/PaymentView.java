/*
 * Callbacks the payment screen gets from PaymentViewModel. Failures carry a code, a message and a
 * request id, and query failures also carry the order id.
 */
package com.eltator.ui;

import com.eltator.gamesdk.net.model.QueryOrderResultBean;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;

/** The game's payment screen, handed to PaymentViewModel. */
public interface PaymentView {

    void setLoadingIndicator(boolean active);

    void onPayInfoLoaded(String payway, RechargeWebJavaBean infos);

    void onPayFailed(int code, String msg, String requestId);

    void onQuerySuccess(QueryOrderResultBean results);

    void onQueryFailed(int code, String msg, String orderId, String requestId);

    boolean isDestroyed();
}
