/*
 * Click handler for a TwCommomDialog button that closes that dialog and then selects the stored
 * list position in the HomeMenuDialogFragment, so the selection runs only when this button is
 * pressed.
 */
package com.eltator.ui;

import android.view.View;

import com.eltator.gamesdk.dialog.TwCommomDialog;

public class DismissAndSelectClickListener implements View.OnClickListener {
    public final HomeMenuDialogFragment fragment;
    public final TwCommomDialog dialog;
    public final int position;

    public DismissAndSelectClickListener(final HomeMenuDialogFragment fragment, final TwCommomDialog dialog, final int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        HomeMenuDialogFragment.selectItem(this.fragment, this.position);
    }
}
