/*
 * The order creation answer: the base fields plus the order id.
 */
package com.eltator.gamesdk.net.model;

public class GetOrderResult extends BaseDataV2 {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
