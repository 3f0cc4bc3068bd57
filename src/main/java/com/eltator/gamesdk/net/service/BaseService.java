/*
 * Request settings kept in static fields, plus endpoint builders. Each endpoint appends a fixed
 * path to BASE_URL when it is called, so BASE_URL must be set before the first request, and later
 * changes reach only later calls.
 */
package com.eltator.gamesdk.net.service;

/** The game server's settings, set by the game before its first request, and its endpoints. */
public final class BaseService {

    /**
     * Paths begin with "/", so a host string H gives H + "/v2/user/login"; a trailing slash on H
     * would double it.
     */
    public static String BASE_URL = "";

    /**
     * TwHttpUtils reads this on every encrypted request to derive the AES key.
     */
    public static String APP_KEY = "";

    public static String API_GET_ORDER() {
        return BASE_URL + "/v2/order/create";
    }

    public static String API_GET_ORDER_BY_CHANNEL() {
        return BASE_URL + "/v2/order/channel";
    }

    public static String API_PAY_SWITCH() {
        return BASE_URL + "/v2/pay/switch";
    }

    public static String API_QUERY_ORDER_PAY_STATUS() {
        return BASE_URL + "/v2/order/query";
    }

    public static String API_ORDER_PAY() {
        return BASE_URL + "/v2/order/pay";
    }

    public static String API_LOGIN() {
        return BASE_URL + "/v2/user/login";
    }

    public static String API_TOKEN_LOGIN() {
        return BASE_URL + "/v2/user/token_login";
    }

    public static String API_REGISTER() {
        return BASE_URL + "/v2/user/register";
    }

    public static String API_ACCOUNT_INFO() {
        return BASE_URL + "/v2/user/info";
    }

    public static String API_ACCOUNT_FILTER() {
        return BASE_URL + "/v2/user/filter";
    }

    public static String API_LOG_REPORT() {
        // Used by LogReportUtils for its failure reports.
        return BASE_URL + "/v2/log/report";
    }

    public static String API_BIND_PHONE_SWITCH() {
        return BASE_URL + "/v2/phone/switch";
    }

    public static String API_CHECK_BIND_PHONE() {
        return BASE_URL + "/v2/phone/check";
    }

    public static String API_PERSONAL_CENTER_CONFIG() {
        return BASE_URL + "/v2/center/config";
    }
}
