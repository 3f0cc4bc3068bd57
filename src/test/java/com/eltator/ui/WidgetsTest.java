/*
 * Robolectric tests for smaller UI pieces, each in its own test. They cover the clipboard helpers,
 * the countdown popup, the date picker's month limits, the VIP rights adapter, the permission-tip
 * flow, the bind-phone switch and tips dialog, and the home menu that the tips dialog opens. Views
 * are looked up by resource name through `TwUtils.addRInfo`, so a renamed layout id fails at the
 * cast or the null check. Work queued on the main thread runs only when `idleMainLooper` is
 * called. Server-driven steps are polled with `StandInRule.await`.
 */
package com.eltator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.eltator.Calls;
import com.eltator.StandInRule;
import com.eltator.game.sdk.TwSDK;
import com.eltator.gamesdk.internal.usercenter.view.wheelview.widget.WheelView;
import com.eltator.gamesdk.net.model.CheckBindPhoneBean.Data.DataTips;
import com.eltator.gamesdk.net.model.VipRightsBean;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.ui.PaymentViewModel.PermissionTips;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FragmentManager fm = activity.getFragmentManager();

    /**
     * The id is resolved by name at run time, and the result is cast to whatever view type the
     * caller assigns it to.
     */
    private <T extends View> T find(View root, String id) {
        return root.findViewById(TwUtils.addRInfo(activity, "id", id));
    }

    private String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    @Test
    public void clipboard() {
        // An empty clipboard must read as "", not null.
        assertEquals("", TwSDK.getClipboardText(activity));
        TwSDK.copyToClipboard(activity, "A1");
        assertEquals("A1", TwSDK.getClipboardText(activity));
    }

    /**
     * After the finish callback, the test waits a further 1.5 s and drains the main looper, so any
     * tick still queued gets its chance to run. The checks then require the popup to be dismissed,
     * the remaining value to be -1000 and the finish callback to have fired only once.
     */
    @Test
    public void countdownEndsOnce() throws Exception {
        Calls calls = new Calls();
        CountdownPopup popup = new CountdownPopup(new View(activity), 1000L,
                calls.as(CountdownPopup.OnCountdownListener.class));
        popup.start(activity.getWindow().getDecorView());
        calls.await("onCountdownFinished");
        Thread.sleep(1500);
        idleMainLooper();
        assertFalse(popup.isShowing());
        assertEquals(-1000L, CountdownPopup.countdown(popup));
        assertEquals(1, calls.names.size());
    }

    @Test
    public void pickerMonthRules() {
        Calendar cal = Calendar.getInstance();
        // Months are 1-based strings here, while `Calendar.MONTH` is 0-based, hence the +1.
        String month = "" + (cal.get(Calendar.MONTH) + 1);
        Bundle args = new Bundle();
        // Starting nine years back with month 12 lets December show at first. Moving the year
        // wheel to position 9 lands on the current year, as the final "year-month" check requires.
        args.putString("year", "" + (cal.get(Calendar.YEAR) - 9));
        args.putString("month", "12");
        DatePickerDialogFragment picker = new DatePickerDialogFragment();
        picker.setArguments(args);
        String[] got = new String[1];
        picker.setOnDateSelectedListener((y, m) -> got[0] = y + "-" + m);
        picker.show(activity, "date");
        idleMainLooper();
        WheelView years = find(picker.getView(), "eltator_wheel_view_year");
        WheelView months = find(picker.getView(), "eltator_wheel_view_month");
        assertEquals("12", months.getCurrentItem());
        years.setDefaultPosition(9);
        // The listener is called by hand, since the test relies on it, not on
        // `setDefaultPosition`, to make the picker react as to a scroll. The month wheel must then
        // clamp to the current month, with its 0-based maximum one below it; in May that is "5"
        // and 4.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, 0, 9);
        assertEquals(month, months.getCurrentItem());
        assertEquals(month, "" + (months.getMaxValue() + 1));
        find(picker.getView(), "eltator_tv_ok").performClick();
        assertEquals(cal.get(Calendar.YEAR) + "-" + month, got[0]);
    }

    /**
     * A status of "true" shows a fixed unlocked label, while "false" shows the item's own text,
     * "VIP3". For the icon, the test checks only that an image-load `Request` was tagged on the
     * view, not that any image arrived.
     */
    @Test
    public void vipRightsGrid() {
        VipRightsBean.Data[] data = new Gson().fromJson("[{title:'礼包',status:'true',icon:'http://127.0.0.1:9/a'},"
                + "{status:'false',text:'VIP3'}]", VipRightsBean.Data[].class);
        VipRightsAdapter adapter = new VipRightsAdapter(activity, Arrays.asList(data));
        View first = adapter.getView(0, null, null);
        assertEquals("礼包", ((TextView) find(first, "eltator_tv_title")).getText());
        assertEquals("已解锁", ((TextView) find(first, "eltator_tv_status")).getText());
        assertEquals("VIP3", ((TextView) find(adapter.getView(1, null, null), "eltator_tv_status")).getText());
        assertTrue(find(first, "eltator_iv_icon").getTag() instanceof Request);
    }

    /**
     * CAMERA is granted before the request, so only tips 1 and 2 raise a dialog, and each is
     * answered through the intent the activity started.
     */
    @Test
    public void permissionsGrantedTipIsSkippedOthersAreAskedAndADenialIsMarked() {
        shadowOf(activity.getApplication()).grantPermissions("CAMERA");
        PaymentViewModel model = new PaymentViewModel(null);
        List<PermissionTips> tips = List.of(model.new PermissionTips(), model.new PermissionTips(), model.new PermissionTips());
        String[] names = {"CAMERA", "READ_PHONE_STATE", "RECORD_AUDIO"};
        for (int i = 0; i < 3; i++) {
            tips.get(i).permissions = new String[]{names[i]};
        }
        Calls listener = new Calls();
        model.requestPermissions(activity, tips, listener.as(PaymentViewModel.PermissionManagerListener.class));
        String extra = "android.content.pm.extra.REQUEST_PERMISSIONS_";
        for (int i = 1; i < 3; i++) { // tap the dialog's button; Android grants tip 1, denies tip 2
            idleMainLooper();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "eltator_tv_confirm").performClick();
            // Result code -1 is `RESULT_OK`, and the grant result is 1 - i. Tip 1 gets 0, which is
            // granted, and tip 2 gets -1, which is denied.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, new Intent()
                    .putExtra(extra + "NAMES", tips.get(i).permissions).putExtra(extra + "RESULTS", new int[]{1 - i}));
            idleMainLooper();
            assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        }
        // Success is reported once even though the last permission was denied. The denial shows
        // only in tip 2's state 0 and `granted` false.
        assertEquals(List.of("onPermissionManagerSuccess"), listener.names);
        assertEquals(List.of(1, 1, 0, false),
                List.of(tips.get(0).state, tips.get(1).state, tips.get(2).state, tips.get(2).granted));
    }

    /**
     * With the switch off, `initBindPhoneSwitch` must still reach `checkBindPhone`. That call is
     * caught by the override setting a flag the test polls on.
     */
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
        // Exactly one fragment after the second run shows the first run, with the switch off,
        // added none.
        StandInRule.await(() -> !fm.getFragments().isEmpty());
        assertEquals(1, fm.getFragments().size());
        View tips = fm.getFragments().get(0).getView();
        assertEquals("为了您的账号安全，请绑定手机号", text(tips, "eltator_tv_dialog_content"));
        assertEquals("去绑定", text(tips, "eltator_tv_dialog_bind_phone"));
        find(tips, "eltator_iv_close").performClick();
        idleMainLooper();
        assertEquals(0, fm.getFragments().size());
    }

    /**
     * `clLabel` 1 makes the tip mandatory: the close icon is hidden and the dialog cannot be
     * cancelled. Its bind button opens the home menu on the bind-phone page.
     */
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
        // Every menu page is expected at `BASE_URL` + "/page/" + its tag.
        String url = BaseService.BASE_URL + "/page/";
        assertEquals(url + "bind_phone", shadowOf(page).getLastLoadedUrl());

        ListView menu = find(fragment.getView(), "eltator_lv_menu");
        menu.performItemClick(null, 0, 0);
        assertEquals(url + "user", shadowOf(page).getLastLoadedUrl());
        // Item 2 first asks for confirmation. Cancelling leaves the selection on item 0 and loads
        // nothing, while confirming loads the service page.
        menu.performItemClick(null, 2, 2);
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("即将打开第三方客服页面", text(tips, "eltator_tv_message"));
        find(tips, "eltator_tv_cancel").performClick();
        HomeMenuDialogFragment.MenuAdapter adapter = HomeMenuDialogFragment.getAdapter(fragment);
        assertEquals(0, adapter.getSelectedPosition());
        menu.performItemClick(null, 2, 2);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "eltator_tv_confirm").performClick();
        assertEquals(url + "service", shadowOf(page).getLastLoadedUrl());

        // Tags are looked up by position in the menu's items. A tag not in the menu, such as
        // "vip", gives null.
        assertEquals(2, ViewHolderUtils.indexOfTag(adapter, "service"));
        assertNull(ViewHolderUtils.findItemByTag(adapter, "vip"));
    }
}
