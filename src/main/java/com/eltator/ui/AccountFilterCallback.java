/*
 * Turns the result of an account filter request into a user list for the login view, doing nothing
 * once the view model reports itself inactive.
 */
package com.eltator.ui;

import com.eltator.gamesdk.data.source.access.Contract;
import com.eltator.gamesdk.net.model.AccountFilterBean;

public class AccountFilterCallback implements Contract.OnAccountFilterCallback {
    private final LoginViewModel owner;
    public AccountFilterCallback(LoginViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public void onFilterSuccess(AccountFilterBean infos) {
        if (!owner.isActive()) {
            return;
        }
        // A list is passed on only when the error code is 0 and both the data and its user list
        // are present; every other response, like onDataNotAvailable, hands the view null.
        if (infos.getErrorCode() == 0 && infos.getData() != null && infos.getData().getUserList() != null) {
            LoginViewModel.getView(owner).get().onAccountsFiltered(infos.getData().getUserList());
        } else {
            LoginViewModel.getView(owner).get().onAccountsFiltered(null);
        }
    }

    @Override
    public void onDataNotAvailable(int errorCode, String errorMsg) {
        if (!owner.isActive()) {
            return;
        }
        LoginViewModel.getView(owner).get().onAccountsFiltered(null);

    }
}
