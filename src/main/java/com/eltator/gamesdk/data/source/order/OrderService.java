/*
 * Sends order-creation and pay-switch requests to the server as encrypted POSTs built by
 * TwHttpUtils, and turns each reply into calls on the caller's contract callback. The two order
 * methods send the same server, role and product fields taken from TWPayParams to different
 * endpoints. loadOrder sends userID as both openid and user_id. loadOrderByChannel takes its
 * openid as its own argument and adds a ratio. In every method a reply with errorCode 0 goes to
 * the success callback and any other code goes to a failure method. The class holds no fields, so
 * calls share no state.
 */
package com.eltator.gamesdk.data.source.order;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.gamesdk.net.http.BaseCallback;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.GetOrderResult;
import com.eltator.gamesdk.net.model.SwitchPlatformBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.LogUtil;

public final class OrderService implements OrderDataSource {


    @Override
    public void loadOrder(String userID, String userName, TWPayParams params,
                          Contract.LoadOrderCallback callback) {
        // Any exception thrown while building or starting the request, for example from a null
        // params, is only logged, and the callback is not invoked in that case.
        try {
            // Price and coin count become text through concatenation with an empty string, so each
            // is sent in the default string form of its value.
            TwHttpUtils.getInstance()
                    .postV2()
                    .url(BaseService.API_GET_ORDER())
                    .setEncrypt(true)
                    .addParams("openid", userID)
                    .addParams("user_id", userID)
                    .addParams("user_name", userName)
                    .addParams("server_id", params.getServerId())
                    .addParams("server_name", params.getServerName())
                    .addParams("role_id", params.getRoleId())
                    .addParams("role_name", params.getRoleName())
                    .addParams("money", "" + params.getPrice())
                    .addParams("pay_gold", "" + params.getCoinNum())
                    .addParams("product_id", params.getProductId())
                    .addParams("product_name", params.getProductName())
                    .addParams("product_desc", params.getProductDesc())
                    .addParams("cp_order_id", params.getOrderID())
                    .addParams("ext", params.getExtension())
                    .build()
                    .execute(new BaseCallback<GetOrderResult>(GetOrderResult.class) {
                        @Override
                        public void onError(int responseCode, String response, String extra, String msg) {
                            // Transport or decoding failures report the response code and text
                            // with this callback's requestId; the extra and msg arguments are not
                            // passed on.
                            callback.onDataNotAvailable(responseCode, response, requestId);
                        }

                        @Override
                        public void onNext(GetOrderResult getOrderResult) {
                            // errorCode 0 means the order was created. Any other code still hands
                            // the whole decoded result to onGetOrderFailData, rather than only a
                            // code and message.
                            if (getOrderResult.getErrorCode() == 0) {
                                callback.onGetOrderSuccess(getOrderResult);
                            } else {
                                callback.onGetOrderFailData(getOrderResult);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only the exception message is logged, with a getOrder prefix that both order methods
            // share.
            LogUtil.e("getOrder::" + e.getMessage());
        }
    }

    @Override
    public void loadOrderByChannel(String userId, String userName, String openId,
                                   String ratio, TWPayParams params, Contract.LoadOrderCallback callback) {
        try {
            // Compared with loadOrder, this call uses the by-channel endpoint, takes openid from
            // its own argument instead of reusing userId, and adds the ratio field.
            TwHttpUtils.getInstance()
                    .postV2()
                    .url(BaseService.API_GET_ORDER_BY_CHANNEL())
                    .setEncrypt(true)
                    .addParams("user_id", userId)
                    .addParams("user_name", userName)
                    .addParams("openid", openId)
                    .addParams("server_id", params.getServerId())
                    .addParams("server_name", params.getServerName())
                    .addParams("role_id", params.getRoleId())
                    .addParams("role_name", params.getRoleName())
                    .addParams("money", "" + params.getPrice())
                    .addParams("pay_gold", "" + params.getCoinNum())
                    .addParams("product_id", params.getProductId())
                    .addParams("product_name", params.getProductName())
                    .addParams("product_desc", params.getProductDesc())
                    .addParams("ratio", ratio)
                    .addParams("cp_order_id", params.getOrderID())
                    .addParams("ext", params.getExtension())
                    .build()
                    .execute(new BaseCallback<GetOrderResult>(GetOrderResult.class) {
                        @Override
                        public void onError(int responseCode, String response, String extra, String msg) {
                            // Same error routing as loadOrder: response code, text and this
                            // callback's requestId.
                            callback.onDataNotAvailable(responseCode, response, requestId);
                        }

                        @Override
                        public void onNext(GetOrderResult getOrderResult) {
                            // errorCode 0 counts as success, and any other code passes the full
                            // result to the fail-data callback.
                            if (getOrderResult.getErrorCode() == 0) {
                                callback.onGetOrderSuccess(getOrderResult);
                            } else {
                                callback.onGetOrderFailData(getOrderResult);
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("getOrder::" + e.getMessage());
        }

    }

    @Override
    public void loadPaySwitch(String channelId, String siteId,String userName,
                              Contract.loadPaySwitchCallBack callBack) {
        // This method has no try block, unlike the order methods, so an exception while building
        // or starting the request reaches the caller.
        TwHttpUtils.getInstance().postV2()
                .url(BaseService.API_PAY_SWITCH())
                .setEncrypt(true)
                .addParams("channel_id", channelId)
                .addParams("site_id", siteId)
                .addParams("user_name", userName)
                .build()
                .execute(new BaseCallback<SwitchPlatformBean>(SwitchPlatformBean.class) {

                    @Override
                    public void onError(int responseCode, String description, String extra, String msg) {
                        // The description from the transport layer is passed as the message; extra
                        // and msg are not passed on.
                        callBack.onDataNotAvailable(responseCode, description, requestId);
                    }


                    @Override
                    public void onNext(SwitchPlatformBean switchPlatformBean) {
                        // A nonzero errorCode goes to onDataNotAvailable with the server's own
                        // code, message and requestId. That is the same method used for transport
                        // errors, so the two can't be told apart by which method fires.
                        if (switchPlatformBean.getErrorCode() == 0){
                            callBack.onPaySwitch(switchPlatformBean);
                        }else{
                            callBack.onDataNotAvailable(
                                    switchPlatformBean.getErrorCode(),
                                    switchPlatformBean.getErrorMessage(),
                                    switchPlatformBean.getRequestId()
                            );
                        }
                    }
                });
    }

}
