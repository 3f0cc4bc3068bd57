/*
 * Base for callbacks that only log their failures; subclasses still implement onNext.
 */
package com.eltator.gamesdk.net.http;

import com.eltator.gamesdk.utils.LogUtil;

import java.lang.reflect.Type;

/** A callback that logs its errors. */
public abstract class CallBackAdapter<T> extends Callback<T> {

    public CallBackAdapter(Type mType) {
        super(mType);
    }

    @Override
    public void onError(int code, String msg) {
        // Writes lines such as "url [requestId] -1: java.io.IOException".
        LogUtil.e(url + " [" + requestId + "] " + code + ": " + msg);
    }
}
