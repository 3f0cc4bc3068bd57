/*
 * Sign-in and account requests. Each method builds an encrypted form POST through TwHttpUtils and
 * adapts its BaseCallback into one of Contract's callbacks. login and tokenLogin share signIn,
 * which sorts the answer by errorCode. commonRequest hands its work to BusinessService and only
 * renames that service's callbacks.
 */
package com.eltator.gamesdk.data.source.access;

import android.text.TextUtils;

import com.eltator.gamesdk.data.source.business.BusinessService;
import com.eltator.gamesdk.net.http.BaseCallback;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.AccountFilterBean;
import com.eltator.gamesdk.net.model.BaseDataV2;
import com.eltator.gamesdk.net.model.LoginInfoBean;
import com.eltator.gamesdk.net.service.BaseService;

import java.util.List;
import java.util.Map;

/** Sign-in requests: each result reaches the caller only through its callback. */
public final class AccessService {

    /**
     * accounts must not be null, since TextUtils.join reads it; an empty list sends an empty
     * "accounts" field. The bean reaches onFilterSuccess without its errorCode being checked, so a
     * server refusal also arrives there with its code inside.
     */
    public void filterAccount(List<String> accounts, Contract.OnAccountFilterCallback callback) {
        TwHttpUtils.getInstance().postV2().url(BaseService.API_ACCOUNT_FILTER()).setEncrypt(true)
                .addParams("accounts", TextUtils.join(",", accounts)).build()
                .execute(new BaseCallback<AccountFilterBean>(AccountFilterBean.class) {
                    @Override
                    public void onError(int code, String msg, String url, String requestId) {
                        callback.onDataNotAvailable(code, msg);
                    }

                    @Override
                    public void onNext(AccountFilterBean bean) {
                        callback.onFilterSuccess(bean);
                    }
                });
    }

    public void login(String user, String password, Contract.LoginCallback callback) {
        // The params summary handed to signIn names only the user.
        signIn(TwHttpUtils.getInstance().postV2().url(BaseService.API_LOGIN()).addParams("user_name", user)
                .addParams("password", password), "user_name=" + user, callback);
    }

    public void tokenLogin(String token, Contract.LoginCallback callback) {
        // Same path as login, with the token as the only form field and as the failure summary.
        signIn(TwHttpUtils.getInstance().postV2().url(BaseService.API_TOKEN_LOGIN()).addParams("token", token),
                "token=" + token, callback);
    }

    /** Codes 0 and 30050020 reach onLoginSuccess; others fail with the URL and params (no password). */
    private static void signIn(TwHttpUtils.PostBuilder post, String params, Contract.LoginCallback callback) {
        // Encryption is switched on here for both sign-in paths, so the callers' builders carry
        // only the URL and fields.
        post.setEncrypt(true).build().execute(new BaseCallback<LoginInfoBean>(LoginInfoBean.class) {
            @Override
            public void onError(int code, String msg, String url, String requestId) {
                // url was set on the callback by execute before the request ran; the request id is
                // not passed on.
                callback.onLoginFail(code, msg, url, params);
            }

            @Override
            public void onNext(LoginInfoBean bean) {
                // Both codes count as success, so onLoginSuccess must handle a bean whose
                // errorCode is 30050020 as well as 0.
                if (bean.getErrorCode() == 0 || bean.getErrorCode() == 30050020) {
                    callback.onLoginSuccess(bean);
                } else {
                    // Goes through BaseCallback's two-argument onError, which adds the url. For
                    // example, a bean with errorCode 5 and message m ends as onLoginFail(5, m,
                    // url, params).
                    onError(bean.getErrorCode(), bean.getErrorMessage());
                }
            }
        });
    }

    /**
     * BusinessService checks errorCode, so only code 0 reaches onRequestSuccess and everything
     * else arrives as onDataNotAvailable.
     */
    public void commonRequest(String url, Map<String, String> params, Contract.OnCommonCallback callback) {
        new BusinessService().getDataCommon(url, params,
                new com.eltator.gamesdk.data.source.business.Contract.GetDataCommonCallBack() {
                    @Override
                    public void onSuccess(BaseDataV2 data) {
                        callback.onRequestSuccess(data);
                    }

                    @Override
                    public void onDataNotAvailable(int code, String msg) {
                        callback.onDataNotAvailable(code, msg);
                    }
                });
    }
}
