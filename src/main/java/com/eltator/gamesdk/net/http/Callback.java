/*
 * Receives one request's result. PostBuilder.execute fills in url and requestId and reads mType to
 * parse the answer.
 */
package com.eltator.gamesdk.net.http;

import java.lang.reflect.Type;

/** Receives one request's answer on the main thread: the JSON parsed into mType, or an error. */
public abstract class Callback<T> {
    /**
     * Set by execute to a fresh UUID on every request.
     */
    public String requestId;
    /**
     * Package-private so only TwHttpUtils in this package sets it.
     */
    String url;
    /**
     * A Class such as LoginInfoBean.class serves as the Type Gson parses into.
     */
    final Type mType;

    public Callback(Type mType) {
        this.mType = mType;
    }

    /** HTTP status (or -1 for a network or parse failure) and its message. */
    public abstract void onError(int code, String msg);

    public abstract void onNext(T t);
}
