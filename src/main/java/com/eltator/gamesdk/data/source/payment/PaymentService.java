/*
 * Loads the available pay channels, checks an order's payment status and requests a web payment.
 * Each is one HTTP call whose reply is handed to the caller's callback. loadPayChannel uses the
 * base-URL request with a retPayType action and a CallBackAdapter. query and requestWapPayment use
 * encrypted V2 posts and route replies by errorCode: 0 goes to the success callback, and anything
 * else goes to onDataNotAvailable with the server's code, message and requestId. The class has no
 * fields, so no state is shared.
 */
package com.eltator.gamesdk.data.source.payment;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.net.http.BaseCallback;
import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.QueryOrderResultBean;
import com.eltator.gamesdk.net.model.RechargeWebJavaBean;
import com.eltator.gamesdk.net.model.RetPayTypeBean;
import com.eltator.gamesdk.net.service.BaseService;

public final class PaymentService implements PaymentDataSource {

    @Override
    public void loadPayChannel(final Contract.GetPayChannelCallback callback) {
        // Unlike the other requests, this one is not marked encrypted and names its action with
        // addDo instead of a url.
        TwHttpUtils.getInstance()
                .postBASE_URL()
                .addDo("retPayType")
                .build()
                .execute(new CallBackAdapter<RetPayTypeBean>(RetPayTypeBean.class) {
                             @Override
                             public void onError(int responseCode, String response) {
                                 // The adapter's own onError runs before the caller's callback is
                                 // told, with this callback's requestId.
                                 super.onError(responseCode, response);
                                 callback.onDataNotAvailable(responseCode, response, requestId);
                             }

                             @Override
                             public void onNext(RetPayTypeBean retPayTypeBean) {
                                 // The decoded bean is passed on without inspecting any error
                                 // code, unlike the checks in query and requestWapPayment.
                                 callback.onPayChannelLoaded(retPayTypeBean);
                             }
                         }
                );
    }


    @Override
    public void query(String orderNo, Contract.QueryCallback callback) {

        // Only the order number is sent. The reply's errorCode decides between onResultLoaded and
        // onDataNotAvailable.
        TwHttpUtils.getInstance()
                .postV2()
                .url(BaseService.API_QUERY_ORDER_PAY_STATUS())
                .setEncrypt(true)
                .addParams("order_id", orderNo)
                .build()
                .execute(new BaseCallback<QueryOrderResultBean>(QueryOrderResultBean.class) {
                    @Override
                    public void onError(int responseCode, String response, String extra, String msg) {
                        // Transport or decoding failures report the response code and text with
                        // this callback's requestId; extra and msg are dropped.
                        callback.onDataNotAvailable(responseCode, response, requestId);
                    }


                    @Override
                    public void onNext(QueryOrderResultBean queryOrderResultBean) {
                        if (queryOrderResultBean.getErrorCode() == 0) {
                            callback.onResultLoaded(queryOrderResultBean);
                        } else {
                            // A server-side error is reported through the same onDataNotAvailable
                            // as transport errors, using the reply's own code, message and
                            // requestId.
                            callback.onDataNotAvailable(queryOrderResultBean.getErrorCode(), queryOrderResultBean.getErrorMessage(), queryOrderResultBean.getRequestId());
                        }
                    }
                });
    }

    @Override
    public void requestWapPayment(String userID, String userName, String payway, TWPayParams twPayParams,
                                  Contract.GetPayCallBack callback) {

        // userID is sent as both openid and user_id, and payway is sent as pay_type. Numeric and
        // flag fields become text by concatenation with an empty string, so is_hb carries the
        // string form of isHb(), such as "true".
        TwHttpUtils.getInstance()
                .postV2()
                .url(BaseService.API_ORDER_PAY())
                .setEncrypt(true)
                .addParams("openid", userID)
                .addParams("user_id", userID)
                .addParams("user_name", userName)
                .addParams("order_id", twPayParams.getOrderID())
                .addParams("pay_type", payway)
                .addParams("server_id", twPayParams.getServerId())
                .addParams("server_name", twPayParams.getServerName())
                .addParams("role_id", twPayParams.getRoleId())
                .addParams("role_name", twPayParams.getRoleName())
                .addParams("money", "" + twPayParams.getPrice())
                .addParams("pay_gold", "" + twPayParams.getCoinNum())
                .addParams("product_id", twPayParams.getProductId())
                .addParams("product_name", twPayParams.getProductName())
                .addParams("product_desc", twPayParams.getProductDesc())
                .addParams("ext", twPayParams.getExtension())
                .addParams("code", twPayParams.getVoucherCode())
                .addParams("is_hb", "" + twPayParams.isHb())
                .build()
                .execute(new BaseCallback<RechargeWebJavaBean>(RechargeWebJavaBean.class) {
                    @Override
                    public void onError(int responseCode, String description, String extra, String msg) {

                        // Transport failures report the description and this callback's requestId;
                        // extra and msg are not passed on.
                        callback.onDataNotAvailable(responseCode, description, requestId);

                    }


                    @Override
                    public void onNext(RechargeWebJavaBean rechargeWebBean) {
                        // errorCode 0 hands the payment info to onPayInfoResult. Any other code is
                        // reported with the reply's own code, message and requestId.
                        if (rechargeWebBean.getErrorCode() == 0) {
                            callback.onPayInfoResult(rechargeWebBean);
                        } else {
                            callback.onDataNotAvailable(rechargeWebBean.getErrorCode(), rechargeWebBean.getErrorMessage(), rechargeWebBean.getRequestId());
                        }
                    }
                });
    }

    @Override
    public void loadMarquee(Contract.GetMarqueeCallback callback) {
    }


}
