/*
 * Base of the parsed answers. Its fields have no setters, so only Gson fills them.
 */
package com.eltator.gamesdk.net.model;

/** What every answer carries: errorCode 0 for success, else the server's code and message. */
public class BaseDataV2 {
    private int errorCode;
    private String errorMessage;
    /**
     * Read from the answer body, apart from the id that execute sets on the callback.
     */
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
