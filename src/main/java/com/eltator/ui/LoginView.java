/*
 * Callbacks the login screen gets from LoginViewModel. isDestroyed lets the model skip a screen
 * that has gone.
 */
package com.eltator.ui;

import com.eltator.gamesdk.net.model.BaseDataV2;
import com.eltator.gamesdk.net.model.LoginInfoBean;

import java.util.List;

/** The game's login screen, handed to LoginViewModel. */
public interface LoginView {

    void onAccountsFiltered(List<String> accounts);

    void onRequestSuccess(BaseDataV2 data);

    void onRequestFailed(int code, String msg);

    void onLoginSuccess(LoginInfoBean bean, boolean fromPassword);

    void onLoginFailed(int code, String msg);

    void showLoginDialog(String dialog);

    boolean isDestroyed();
}
