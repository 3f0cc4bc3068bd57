package com.eltator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eltator.Calls;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.ui.PaymentViewModel.PermissionTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    @Test
    public void grantedTipIsSkippedOthersAreAskedAndADenialIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(TwUtils.addRInfo(activity, "id", "eltator_tv_confirm")).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, new Intent()
                    .putExtra(extra + "NAMES", tips.get(i).permissions).putExtra(extra + "RESULTS", new int[]{1 - i}));
            ShadowLooper.idleMainLooper();
            assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        }
        assertEquals(List.of("onPermissionManagerSuccess"), listener.names);
        assertEquals(List.of(1, 1, 0, false),
                List.of(tips.get(0).state, tips.get(1).state, tips.get(2).state, tips.get(2).granted));
    }
}
