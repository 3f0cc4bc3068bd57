/*
 * Order operations keyed by user and purchase. Results come only through Contract callbacks, never
 * as return values.
 */
package com.eltator.gamesdk.data.source.order;

import com.eltator.game.sdk.TWPayParams;

public interface OrderDataSource {

    void loadOrder(String userID, String userName, TWPayParams params, Contract.LoadOrderCallback callback);

    /**
     * Takes loadOrder's arguments plus an openId and a ratio, both as strings.
     */
    void loadOrderByChannel(String userId, String userName, String openId, String ratio, TWPayParams params,
                            Contract.LoadOrderCallback callback);

    /**
     * Asks whether payment is open for a channel, site and user.
     */
    void loadPaySwitch(String channelId, String siteId, String userName, Contract.loadPaySwitchCallBack callBack);
}
