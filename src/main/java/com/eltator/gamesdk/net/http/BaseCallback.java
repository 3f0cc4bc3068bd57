/*
 * Widens Callback's two-argument onError into a four-argument one that also carries the request's
 * url and id, so subclasses implement only the wider form.
 */
package com.eltator.gamesdk.net.http;

import java.lang.reflect.Type;

/** A callback whose errors also carry the request's URL and id. */
public abstract class BaseCallback<T> extends Callback<T> {

    public BaseCallback(Type mType) {
        super(mType);
    }

    @Override
    public void onError(int code, String msg) {
        // execute sets url and requestId before the request runs, so both are filled when this
        // fires.
        onError(code, msg, url, requestId);
    }

    public abstract void onError(int code, String msg, String url, String requestId);
}
