/*
 * Passes a login result to the login view, with false as the second argument of onLoginSuccess,
 * and ignores results once the view model is inactive.
 */
package com.eltator.ui;

import com.eltator.gamesdk.data.source.access.Contract;
import com.eltator.gamesdk.net.model.LoginInfoBean;

public class LoginCallbackAdapter implements Contract.LoginCallback {
    private final LoginViewModel owner;

    public LoginCallbackAdapter(LoginViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void onLoginSuccess(LoginInfoBean logins) {
        if (!owner.isActive()) {
            return;
        }
        if (logins.getErrorCode() == 0) {
            // Only error code 0 counts as success; any other code is sent to onLoginFailed with
            // the response's own code and message.
            LoginViewModel.getView(this.owner).get().onLoginSuccess(logins, false);
        } else {
            LoginViewModel.getView(this.owner).get().onLoginFailed(logins.getErrorCode(), logins.getErrorMessage());
        }
    }

    /**
     * 登录失败
     *
     * @param code   异常码
     * @param msg    异常信息
     * @param url    请求地址
     * @param params 请求参数
     */
    @Override
    public void onLoginFail(int code, String msg, String url, String params) {
        if (!owner.isActive()) {
            return;
        }
        LoginViewModel.getView(this.owner).get().onLoginFailed(code, msg);
    }
}
