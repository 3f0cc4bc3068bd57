/*
 * Drives the login view model, its two login callbacks, the data-request view model and the
 * saved-account popup, and checks what each reports. The server is reached through `StandInRule`,
 * which is also where failure reports are read. `Calls` records each method called on the
 * interface returned by `as(...)`, keeping names and arguments in order: `calls` is shared by the
 * view models and `actions` by the popup. The `@Before` method saves two accounts on the device
 * for every test, so popup rows and stored lists always start with those two entries.
 */
package com.eltator.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltator.Calls;
import com.eltator.StandInRule;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.net.model.LoginInfoBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.gamesdk.utils.TwUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final StandInRule standIn = new StandInRule();
    /**
     * Receives every `LoginView` call made by `login`, and later the `DataRequestView` calls in
     * the data-request test. Tests read `names` and `args` by index, so anything still recorded
     * shifts those positions.
     */
    private final Calls calls = new Calls();
    private final LoginViewModel login = new LoginViewModel(calls.as(LoginView.class));
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Calls actions = new Calls();
    private AccountHistoryPopup popup;

    /**
     * Saves "ann" first and "bob" second. The popup then lists "bob" at row 0 and "ann" at row 1,
     * with "ann" passed as the current account.
     */
    @Before
    public void saveBobThenAnn() {
        LoginInfoUtils.addLoginInfoToSDCard(activity, "ann", "p1", true);
        LoginInfoUtils.addLoginInfoToSDCard(activity, "bob", "p2", true);
        popup = new AccountHistoryPopup(activity, "ann", actions.as(WheelListener.AccountActionListener.class));
    }

    /**
     * Builds the row through the adapter itself rather than from a laid-out list. This works
     * whether or not the popup is showing; an id that does not resolve gives a null view.
     */
    private View view(int row, String id) {
        ListView list = (ListView) popup.getContentView();
        return list.getAdapter().getView(row, null, list).findViewById(TwUtils.addRInfo(activity, "id", id));
    }

    /** Waits for the call, answers its arguments and forgets the calls so far. */
    private Object[] next(String name) {
        Object[] args = calls.await(name);
        calls.names.clear();
        calls.args.clear();
        return args;
    }

    /**
     * Reuses the token from the register response for the token login and the account-info call.
     * The filter step returns only "ann", since "bob" was saved on the device but never registered
     * with the server.
     */
    @Test
    public void registerLogInAndFilterThroughTheStandIn() {
        login.register("ann", "pw1");
        String token = ((LoginInfoBean) next("onLoginSuccess")[0]).getData().getToken();
        login.login("ann", "pw1");
        assertEquals("ann", ((LoginInfoBean) next("onLoginSuccess")[0]).getData().getUser());
        login.tokenLogin(token);
        next("onLoginSuccess");
        login.loadAccountInfo(token);
        next("onRequestSuccess");
        login.filterAccounts(List.of("ann", "bob"));
        assertEquals(List.of("ann"), next("onAccountsFiltered")[0]);

        login.login("ann", "wrong");
        assertArrayEquals(new Object[]{30002, "账号或密码错误"}, next("onLoginFailed"));
        // The failure report arrives on its own schedule, so the test polls until exactly one
        // exists before checking its code and url.
        StandInRule.await(() -> standIn.server.reports.size() == 1);
        assertEquals("30002", standIn.server.reports.get(0).get("code"));
        assertEquals(BaseService.API_LOGIN(), standIn.server.reports.get(0).get("url"));
    }

    /**
     * Feeds one bean carrying a dialog error code to both callbacks. The success callback turns it
     * into `showLoginDialog` with the dialog text, while the adapter turns it into `onLoginFailed`
     * with the code and message.
     */
    @Test
    public void dialogCodeAndAGoneView() {
        LoginInfoBean dialog = new Gson().fromJson(
                "{errorCode:30050020,errorMessage:'m',data:{dialog:'d'}}", LoginInfoBean.class);
        new LoginSuccessCallback(login).onLoginSuccess(dialog);
        new LoginCallbackAdapter(login).onLoginSuccess(dialog);
        assertEquals(List.of("showLoginDialog", "onLoginFailed"), calls.names);
        assertArrayEquals(new Object[]{"d"}, calls.args.get(0));
        assertArrayEquals(new Object[]{30050020, "m"}, calls.args.get(1));

        // With `destroyed` set, the failed login still sends its report. However, no third view
        // call is recorded, so the name count stays at the two from above.
        calls.destroyed = true;
        login.login("ann", "wrong");
        StandInRule.await(() -> standIn.server.reports.size() == 1);
        assertEquals(2, calls.names.size());
    }

    /**
     * Each request should record three calls in a row: loading on, loading off, then the result.
     * That holds for failures too, as the last request shows: the token "t" was never issued, so
     * it ends in `onRequestFailed`.
     */
    @Test
    public void eachDataRequestTurnsLoadingOnThenOffThenAnswers() {
        DataRequestViewModel model = new DataRequestViewModel(calls.as(DataRequestView.class));
        model.loadData(BaseService.API_PAY_SWITCH(), Map.of("channel_id", "c", "site_id", "s"));
        calls.await("onDataLoaded");
        model.loadSecondData(BaseService.API_BIND_PHONE_SWITCH(), Map.of());
        calls.await("onSecondDataLoaded");
        model.commonRequest(BaseService.API_PERSONAL_CENTER_CONFIG(), Map.of());
        calls.await("onCommonRequestSuccess");
        model.loadData(BaseService.API_ACCOUNT_INFO(), Map.of("token", "t"));
        assertArrayEquals(new Object[]{30003, "登录已失效"}, calls.await("onRequestFailed"));

        String on = "setLoadingIndicator";
        assertEquals(List.of(on, on, "onDataLoaded", on, on, "onSecondDataLoaded",
                on, on, "onCommonRequestSuccess", on, on, "onRequestFailed"), calls.names);
        // The loop visits i = 0, 3, 6, 9, the first call of each triple, and checks the two
        // indicator arguments are true then false.
        for (int i = 0; i < 12; i += 3) {
            assertEquals(List.of(true, false), List.of(calls.args.get(i)[0], calls.args.get(i + 1)[0]));
        }
    }

    @Test
    public void listsSavedAccountsPicksAndDeletes() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertEquals(2, ((ListView) popup.getContentView()).getCount());
        assertEquals("ann", ((TextView) view(1, "eltator_history_account")).getText().toString());
        assertEquals(View.VISIBLE, view(1, "eltator_account_is_select").getVisibility());
        assertEquals(View.GONE, view(0, "eltator_account_is_select").getVisibility());
        assertEquals(View.VISIBLE, view(0, "eltator_iv_del_account").getVisibility());

        // Selecting "ann" moves it to the front of the stored list, so index 0 of `getLoginInfos`
        // becomes "ann".
        view(1, "eltator_history_account").performClick();
        assertArrayEquals(new Object[]{"ann", "p1"}, actions.args.get(0));
        assertEquals("ann", LoginInfoUtils.getLoginInfos(activity).get(0).getU());
        // The delete leaves one entry both in storage and in the popup's own list, and it
        // dismisses the popup.
        view(0, "eltator_iv_del_account").performClick();
        assertEquals(List.of("onAccountDeleted", "onAccountSelected"), actions.names);
        assertEquals(1, LoginInfoUtils.getLoginInfos(activity).size());
        assertEquals(1, WheelListener.getLoginInfos(popup).size());
        assertFalse(popup.isShowing());
    }

    /**
     * The popup is never shown here, since rows are built straight from the adapter. The static
     * flag is set back to true before the second check so that only the meta-data decides row 2.
     */
    @Test
    public void otherChannelOrYybGuideHidesDeleteAndYybHasItsIcon() {
        TwConnectSDK.setEltator(false);
        assertEquals(View.GONE, view(0, "eltator_iv_del_account").getVisibility());
        TwConnectSDK.setEltator(true);
        Bundle metaData = new Bundle();
        metaData.putBoolean("IS_YYB_GUIDE", true);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // Adds a third row to the popup's list directly, so row 2 exists without touching storage.
        WheelListener.getLoginInfos(popup).add(new LoginInfo("yan", "p3", 1));
        assertEquals(View.GONE, view(2, "eltator_iv_del_account").getVisibility());
        assertEquals(TwUtils.addRInfo(activity, "drawable", "eltator_ic_account_yyb"),
                shadowOf(((ImageView) view(2, "eltator_iv_account")).getDrawable()).getCreatedFromResId());
    }
}
