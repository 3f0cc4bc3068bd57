package com.eltator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltator.StandInRule;
import com.eltator.gamesdk.net.model.CheckBindPhoneBean.Data.DataTips;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.TwUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneAndMenuTest {
    @Rule
    public final StandInRule standIn = new StandInRule();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FragmentManager fm = activity.getFragmentManager();

    private <T extends View> T find(View root, String id) {
        return root.findViewById(TwUtils.addRInfo(activity, "id", id));
    }

    private String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    @Test
    public void switchOnShowsTheTipAndCloseDismissesIt() {
        standIn.server.bindPhoneSwitch = false;
        boolean[] checked = {false};
        new BindPhoneHelper() {
            @Override
            public void checkBindPhone(Activity a, int tag) {
                super.checkBindPhone(a, tag);
                checked[0] = true;
            }
        }.initBindPhoneSwitch(activity, 1);
        StandInRule.await(() -> checked[0]);
        standIn.server.bindPhoneSwitch = true;
        new BindPhoneHelper().initBindPhoneSwitch(activity, 1);
        StandInRule.await(() -> !fm.getFragments().isEmpty());
        assertEquals(1, fm.getFragments().size());
        View tips = fm.getFragments().get(0).getView();
        assertEquals("为了您的账号安全，请绑定手机号", text(tips, "eltator_tv_dialog_content"));
        assertEquals("去绑定", text(tips, "eltator_tv_dialog_bind_phone"));
        find(tips, "eltator_iv_close").performClick();
        idleMainLooper();
        assertEquals(0, fm.getFragments().size());
    }

    @Test
    public void mandatoryTipOpensTheMenuWhereTapsSelectOrAskFirst() {
        Bundle args = new Bundle();
        args.putSerializable(BindPhoneTipsDialog.KEY_CHECK_BIND_PHONE, new Gson().fromJson(
                "{msge:'m', clLabel:1, button:{bindPhone:'b'}}", DataTips.class));
        BindPhoneTipsDialog dialog = new BindPhoneTipsDialog();
        dialog.setArguments(args);
        dialog.show(activity, "tips");
        idleMainLooper();
        assertEquals(View.GONE, find(dialog.getView(), "eltator_iv_close").getVisibility());
        assertFalse(dialog.isCancelable());
        find(dialog.getView(), "eltator_tv_dialog_bind_phone").performClick();
        idleMainLooper();
        HomeMenuDialogFragment fragment = (HomeMenuDialogFragment) fm.getFragments().get(0);
        WebView page = find(fragment.getView(), "eltator_wv_page");
        StandInRule.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = BaseService.BASE_URL + "/page/";
        assertEquals(url + "bind_phone", shadowOf(page).getLastLoadedUrl());

        ListView menu = find(fragment.getView(), "eltator_lv_menu");
        menu.performItemClick(null, 0, 0);
        assertEquals(url + "user", shadowOf(page).getLastLoadedUrl());
        menu.performItemClick(null, 2, 2);
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("即将打开第三方客服页面", text(tips, "eltator_tv_message"));
        find(tips, "eltator_tv_cancel").performClick();
        HomeMenuDialogFragment.MenuAdapter adapter = HomeMenuDialogFragment.getAdapter(fragment);
        assertEquals(0, adapter.getSelectedPosition());
        menu.performItemClick(null, 2, 2);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "eltator_tv_confirm").performClick();
        assertEquals(url + "service", shadowOf(page).getLastLoadedUrl());

        assertEquals(2, ViewHolderUtils.indexOfTag(adapter, "service"));
        assertNull(ViewHolderUtils.findItemByTag(adapter, "vip"));
    }
}
