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
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.gamesdk.utils.TwUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountHistoryPopupTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Calls calls = new Calls();
    private AccountHistoryPopup popup;

    @Before
    public void saveBobThenAnn() {
        LoginInfoUtils.addLoginInfoToSDCard(activity, "ann", "p1", true);
        LoginInfoUtils.addLoginInfoToSDCard(activity, "bob", "p2", true);
        popup = new AccountHistoryPopup(activity, "ann", calls.as(WheelListener.AccountActionListener.class));
    }

    private View view(int row, String id) {
        ListView list = (ListView) popup.getContentView();
        return list.getAdapter().getView(row, null, list).findViewById(TwUtils.addRInfo(activity, "id", id));
    }

    @Test
    public void listsSavedAccountsPicksAndDeletes() {
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        assertEquals(2, ((ListView) popup.getContentView()).getCount());
        assertEquals("ann", ((TextView) view(1, "eltator_history_account")).getText().toString());
        assertEquals(View.VISIBLE, view(1, "eltator_account_is_select").getVisibility());
        assertEquals(View.GONE, view(0, "eltator_account_is_select").getVisibility());
        assertEquals(View.VISIBLE, view(0, "eltator_iv_del_account").getVisibility());

        view(1, "eltator_history_account").performClick();
        assertArrayEquals(new Object[]{"ann", "p1"}, calls.args.get(0));
        assertEquals("ann", LoginInfoUtils.getLoginInfos(activity).get(0).getU());
        view(0, "eltator_iv_del_account").performClick();
        assertEquals(List.of("onAccountDeleted", "onAccountSelected"), calls.names);
        assertEquals(1, LoginInfoUtils.getLoginInfos(activity).size());
        assertEquals(1, WheelListener.getLoginInfos(popup).size());
        assertFalse(popup.isShowing());
    }

    @Test
    public void otherChannelOrYybGuideHidesDeleteAndYybHasItsIcon() {
        TwConnectSDK.setEltator(false);
        assertEquals(View.GONE, view(0, "eltator_iv_del_account").getVisibility());
        TwConnectSDK.setEltator(true);
        Bundle metaData = new Bundle();
        metaData.putBoolean("IS_YYB_GUIDE", true);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        WheelListener.getLoginInfos(popup).add(new LoginInfo("yan", "p3", 1));
        assertEquals(View.GONE, view(2, "eltator_iv_del_account").getVisibility());
        assertEquals(TwUtils.addRInfo(activity, "drawable", "eltator_ic_account_yyb"),
                shadowOf(((ImageView) view(2, "eltator_iv_account")).getDrawable()).getCreatedFromResId());
    }
}
