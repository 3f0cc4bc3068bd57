package com.eltator.gamesdk.net.model;

/**
 * The fields every answer of the game server carries: 0 for success, else the server's code and
 * message, and the request id the request was sent with.
 */
public class BaseDataV2 {
    private int errorCode;
    private String errorMessage;
    private String requestId;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRequestId() {
        return requestId;
    }
}
