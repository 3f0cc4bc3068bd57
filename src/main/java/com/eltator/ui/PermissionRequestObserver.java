/*
 * Receives the grant or deny result of one tip's permission request, closes that tip's description
 * popup and resumes the PaymentViewModel permission walk.
 */
package com.eltator.ui;

import android.widget.PopupWindow;

import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.twpermissions.Permission;
import com.eltator.gamesdk.twpermissions.PermissionsObserver;
import com.eltator.gamesdk.utils.LogUtil;

public class PermissionRequestObserver implements PermissionsObserver {
    private final PaymentViewModel owner;
    private final int index;
    private final PopupWindow popupWindow;
    private final PaymentViewModel.PermissionTips permissionTips;

    public PermissionRequestObserver(PaymentViewModel owner, int index, PopupWindow popupWindow, PaymentViewModel.PermissionTips permissionTips) {
        this.owner = owner;
        this.index = index;
        this.popupWindow = popupWindow;
        this.permissionTips = permissionTips;
    }

    @Override
    public void onNext(Permission permission) {

    }

    @Override
    public void onComplete(String message) {
    }

    @Override
    public void onDenied() {
        // On denial the tip is marked denied and the walk continues with the next tip.
        popupWindow.dismiss();
        PaymentViewModel.onPermissionDenied(owner, index);

    }

    @Override
    public void onGranted() {
        // The tip is looked up by index in the shared list and marked granted (state 1).
        PaymentViewModel.getPermissionTipsList(owner).get(index).state = 1;
        LogUtil.e(PaymentViewModel.getPermissionTipsList(owner).get(index).title + "  权限允许");
        popupWindow.dismiss();
        if (permissionTips.permissions[0].contains("READ_PHONE_STATE")) {
            Util.setUUID("");
        }

        // Resumes the walk after this tip, because nextTip already points past it.
        PaymentViewModel.requestNextPermission(owner);
    }


}
