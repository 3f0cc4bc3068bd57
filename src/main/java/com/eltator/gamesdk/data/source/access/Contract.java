/*
 * Callback interfaces through which AccessService reports each request. One of a callback's two
 * methods is called, on the main thread, once the answer or failure is in.
 */
package com.eltator.gamesdk.data.source.access;

import com.eltator.gamesdk.net.model.AccountFilterBean;
import com.eltator.gamesdk.net.model.BaseDataV2;
import com.eltator.gamesdk.net.model.LoginInfoBean;

public interface Contract {

    interface OnAccountFilterCallback {
        void onFilterSuccess(AccountFilterBean infos);

        /**
         * code is an HTTP status, or -1 for a network or parse failure.
         */
        void onDataNotAvailable(int code, String msg);
    }

    interface LoginCallback {
        void onLoginSuccess(LoginInfoBean bean);

        /**
         * params is a readable summary of the form, never the encrypted body.
         */
        void onLoginFail(int code, String msg, String url, String params);
    }

    interface OnCommonCallback {
        void onRequestSuccess(BaseDataV2 data);

        void onDataNotAvailable(int code, String msg);
    }
}
