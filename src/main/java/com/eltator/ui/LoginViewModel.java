/*
 * Sends the login screen's requests. Account filtering, password login and token login go through
 * one shared AccessService. Register and account-info requests are encrypted posts built directly.
 * Each gets a callback object that holds this model, reaches the view through getView, and checks
 * isActive before calling it.
 */
package com.eltator.ui;

import com.eltator.gamesdk.base.AbsViewModel;
import com.eltator.gamesdk.data.source.access.AccessService;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.BaseDataV2;
import com.eltator.gamesdk.net.model.LoginInfoBean;
import com.eltator.gamesdk.net.service.BaseService;

import java.lang.ref.WeakReference;
import java.util.List;

/** The login screen's requests; their callbacks hand the answers to the view. */
public class LoginViewModel extends AbsViewModel<LoginView> {
    /**
     * One service instance serves every request from this model.
     */
    private final AccessService service = new AccessService();

    public LoginViewModel(LoginView view) {
        super(view);
    }

    @Override
    public boolean isActive() {
        // False once the weakly held view has been collected or reports itself destroyed.
        return view.get() != null && !view.get().isDestroyed();
    }

    public void filterAccounts(List<String> accounts) {
        service.filterAccount(accounts, new AccountFilterCallback(this));
    }

    public void login(String user, String password) {
        service.login(user, password, new LoginSuccessCallback(this));
    }

    public void tokenLogin(String token) {
        service.tokenLogin(token, new LoginCallbackAdapter(this));
    }

    public void register(String user, String password) {
        // The user name and password are sent as the user_name and password parameters. The answer
        // is parsed as LoginInfoBean.
        TwHttpUtils.getInstance().postV2().url(BaseService.API_REGISTER()).setEncrypt(true)
                .addParams("user_name", user).addParams("password", password).build()
                .execute(new LoginResultCallback(this, LoginInfoBean.class));
    }

    public void loadAccountInfo(String token) {
        TwHttpUtils.getInstance().postV2().url(BaseService.API_ACCOUNT_INFO()).setEncrypt(true)
                .addParams("token", token).build().execute(new AccountInfoCallback(this, BaseDataV2.class));
    }

    /**
     * Static access to the weak view reference for the callback classes.
     */
    static WeakReference<LoginView> getView(LoginViewModel m) {
        return m.view;
    }
}
