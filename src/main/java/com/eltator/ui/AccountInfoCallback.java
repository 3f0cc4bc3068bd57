/*
 * Delivers an account-info response to the login view as success or failure, and drops it when the
 * view model is inactive.
 */
package com.eltator.ui;

import com.eltator.gamesdk.net.http.BaseCallback;
import com.eltator.gamesdk.net.model.BaseDataV2;

import java.lang.reflect.Type;

public class AccountInfoCallback extends BaseCallback<BaseDataV2> {
    private final LoginViewModel owner;

    public AccountInfoCallback(LoginViewModel viewModel ,Type mType) {
        super(mType);
        this.owner = viewModel;
    }

    @Override
    public void onNext(BaseDataV2 baseData) {
        if (!owner.isActive()) {
            return;
        }
        // A response counts as success only when its error code is 0; otherwise the response's own
        // code and message go to onRequestFailed, the same method transport errors use.
        if (baseData.getErrorCode() == 0) {
            LoginViewModel.getView(owner).get().onRequestSuccess(baseData);
        } else {
            LoginViewModel.getView(owner).get().onRequestFailed(baseData.getErrorCode(), baseData.getErrorMessage());
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String cgi, String requestId) {
        if (!owner.isActive()) {
            return;
        }
        LoginViewModel.getView(owner).get().onRequestFailed(errorCode, errorMsg);
    }
}
