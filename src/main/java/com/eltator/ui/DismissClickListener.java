/*
 * Click handler that only dismisses the given TwCommomDialog and leaves the
 * HomeMenuDialogFragment's selection unchanged, unlike DismissAndSelectClickListener.
 */
package com.eltator.ui;

import android.view.View;

import com.eltator.gamesdk.dialog.TwCommomDialog;

public class DismissClickListener implements View.OnClickListener {
    public final HomeMenuDialogFragment fragment;
    public final TwCommomDialog dialog;

    public DismissClickListener(final HomeMenuDialogFragment fragment, final TwCommomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
