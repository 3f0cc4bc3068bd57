package com.eltator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.eltator.Calls;
import com.eltator.game.sdk.TwSDK;
import com.eltator.gamesdk.internal.usercenter.view.wheelview.widget.WheelView;
import com.eltator.gamesdk.net.model.VipRightsBean;
import com.eltator.gamesdk.utils.TwUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends View> T find(View root, String id) {
        return root.findViewById(TwUtils.addRInfo(activity, "id", id));
    }

    @Test
    public void clipboard() {
        assertEquals("", TwSDK.getClipboardText(activity));
        TwSDK.copyToClipboard(activity, "A1");
        assertEquals("A1", TwSDK.getClipboardText(activity));
    }

    @Test
    public void countdownEndsOnce() throws Exception {
        Calls calls = new Calls();
        CountdownPopup popup = new CountdownPopup(new View(activity), 1000L,
                calls.as(CountdownPopup.OnCountdownListener.class));
        popup.start(activity.getWindow().getDecorView());
        calls.await("onCountdownFinished");
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!popup.isShowing());
        assertEquals(-1000L, CountdownPopup.countdown(popup));
        assertEquals(1, calls.names.size());
    }

    @Test
    public void pickerMonthRules() {
        Calendar cal = Calendar.getInstance();
        String month = "" + (cal.get(Calendar.MONTH) + 1);
        Bundle args = new Bundle();
        args.putString("year", "" + (cal.get(Calendar.YEAR) - 9));
        args.putString("month", "12");
        DatePickerDialogFragment picker = new DatePickerDialogFragment();
        picker.setArguments(args);
        String[] got = new String[1];
        picker.setOnDateSelectedListener((y, m) -> got[0] = y + "-" + m);
        picker.show(activity, "date");
        shadowOf(Looper.getMainLooper()).idle();
        View root = picker.getView();
        WheelView years = find(root, "eltator_wheel_view_year");
        WheelView months = find(root, "eltator_wheel_view_month");
        assertEquals("12", months.getCurrentItem());
        years.setDefaultPosition(9);
        shadowOf(years).getOnValueChangeListener().onValueChange(years, 0, 9);
        assertEquals(month, months.getCurrentItem());
        assertEquals(month, "" + (months.getMaxValue() + 1));
        find(root, "eltator_tv_ok").performClick();
        assertEquals(cal.get(Calendar.YEAR) + "-" + month, got[0]);
    }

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
}
