/*
 * Network callback for a login request that reports to the login view, passing true as the second
 * argument of onLoginSuccess, and ignores responses after the view model becomes inactive.
 */
package com.eltator.ui;

import com.eltator.gamesdk.net.http.BaseCallback;
import com.eltator.gamesdk.net.model.LoginInfoBean;

import java.lang.reflect.Type;

public class LoginResultCallback extends BaseCallback<LoginInfoBean> {
    private final LoginViewModel owner;
    public LoginResultCallback(LoginViewModel viewModel, Type mType) {
        super(mType);
        this.owner = viewModel;
    }

    @Override
    public void onNext(LoginInfoBean loginInfoBean) {
        if (!owner.isActive()) {
            return;
        }
        if (loginInfoBean.getErrorCode() == 0) {
            // A response body with a non-zero error code is treated like a transport error: both
            // reach onLoginFailed.
            LoginViewModel.getView(this.owner).get().onLoginSuccess(loginInfoBean, true);
        } else {
            LoginViewModel.getView(this.owner).get().onLoginFailed(loginInfoBean.getErrorCode(), loginInfoBean.getErrorMessage());
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String cgi, String requestId) {
        if (!owner.isActive()) {
            return;
        }
        LoginViewModel.getView(this.owner).get().onLoginFailed(errorCode, errorMsg);
    }

}
