/*
 * Sends a screen's encrypted form POST to any URL with any fields. It reports back through a
 * single callback that separates answers with code 0 from all other outcomes.
 */
package com.eltator.gamesdk.data.source.business;

import com.eltator.gamesdk.net.http.BaseCallback;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.BaseDataV2;

import java.util.Map;

/** A screen's data requests: a non-zero code fails with the server's code and message. */
public final class BusinessService {

    public void getDataCommon(String url, Map<String, String> params, Contract.GetDataCommonCallBack callback) {
        TwHttpUtils.PostBuilder post = TwHttpUtils.getInstance().postV2().url(url).setEncrypt(true);
        // Each map entry becomes a form field in the map's iteration order; a null map throws
        // here, and addParams sends a null value as an empty string.
        for (Map.Entry<String, String> e : params.entrySet()) {
            post.addParams(e.getKey(), e.getValue());
        }
        post.build().execute(new BaseCallback<BaseDataV2>(BaseDataV2.class) {
            @Override
            public void onError(int code, String msg, String url, String requestId) {
                callback.onDataNotAvailable(code, msg);
            }

            @Override
            public void onNext(BaseDataV2 data) {
                // Only code 0 counts, e.g. an answer with errorCode 0 goes to onSuccess.
                if (data.getErrorCode() == 0) {
                    callback.onSuccess(data);
                } else {
                    // A server refusal merges with transport failures; for those the code is the
                    // HTTP status, or -1 for a network or parse error.
                    onError(data.getErrorCode(), data.getErrorMessage());
                }
            }
        });
    }
}
