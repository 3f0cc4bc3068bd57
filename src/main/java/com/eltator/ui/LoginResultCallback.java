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
    public void onNext(LoginInfoBean resultsBeanNetData) {
        if (!owner.isActive()) {
            return;
        }
        if (resultsBeanNetData.getErrorCode() == 0) {
            LoginViewModel.getView(this.owner).get().onLoginSuccess(resultsBeanNetData, true);
        } else {
            LoginViewModel.getView(this.owner).get().onLoginFailed(resultsBeanNetData.getErrorCode(), resultsBeanNetData.getErrorMessage());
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
