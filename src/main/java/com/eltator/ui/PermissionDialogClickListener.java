/*
 * Confirm button handler for a permission tip dialog: it closes the dialog and then starts the
 * real permission request for that tip's index.
 */
package com.eltator.ui;

import android.view.View;

import com.eltator.gamesdk.dialog.TwCommomDialog;

public class PermissionDialogClickListener implements View.OnClickListener {
    private final PaymentViewModel owner;
    private final TwCommomDialog dialog;
    private final PaymentViewModel.PermissionTips permissionTips;
    private final int index;


    public PermissionDialogClickListener(PaymentViewModel owner, TwCommomDialog dialog, PaymentViewModel.PermissionTips permissionTips, int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.permissionTips = permissionTips;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not stay on screen behind the description popup
        // and the system prompt.
        dialog.dismiss();

        PaymentViewModel.requestPermission(owner, permissionTips, index);
    }
}
