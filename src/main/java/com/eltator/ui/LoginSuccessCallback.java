/*
 * Handles a login result by showing a dialog for one particular error code and passing everything
 * else on as a login success with true. Failures are reported through LogReportUtils and then
 * shown on the view.
 */
package com.eltator.ui;

import com.eltator.gamesdk.data.source.access.Contract;
import com.eltator.gamesdk.logreport.LogReportUtils;
import com.eltator.gamesdk.net.model.LoginInfoBean;

public class LoginSuccessCallback implements Contract.LoginCallback {
    private final LoginViewModel owner;
    public LoginSuccessCallback(LoginViewModel viewModel) {
        this.owner =viewModel;
    }
    @Override
    public void onLoginSuccess(LoginInfoBean results) {
        if (!owner.isActive()) {
            return;
        }
        // Only error code 30050020 with non-null data goes to showLoginDialog; every other
        // response goes to onLoginSuccess.
        if (results.getErrorCode() == 30050020
                && results.getData() != null) {
            LoginViewModel.getView(owner).get().showLoginDialog(results.getData().getDialog());
        } else {
            LoginViewModel.getView(owner).get().onLoginSuccess(results, true);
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
        // The error report is sent before the isActive check, so it goes out even when the view is
        // already gone.
        LogReportUtils.getDefault().onLoginErrorReport(1, code, msg, url,
                params);
        if (!owner.isActive()) {
            return;
        }
        LoginViewModel.getView(this.owner).get().onLoginFailed(code, msg);

    }
}
