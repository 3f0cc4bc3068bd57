/*
 * Routes a tap on a HomeMenuDialogFragment list item: tapping the already selected position does
 * nothing, items flagged as third-party go to handleThirdPartyItem with their tips, and all others
 * are selected through selectItem.
 */
package com.eltator.ui;

import android.view.View;
import android.widget.AdapterView;

public class ConfigItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeMenuDialogFragment fragment;

    public ConfigItemClickListener(final HomeMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Comparing against the adapter's selected position keeps a repeat tap from re-running
        // selection or the third-party flow.
        if (HomeMenuDialogFragment.getAdapter(this.fragment).getSelectedPosition() != position) {
            // Third-party items pass their tips along instead of being selected directly
            if (HomeMenuDialogFragment.getAdapter(this.fragment).getItems().get(position).getIsThird() == 1) {
                HomeMenuDialogFragment.handleThirdPartyItem(this.fragment, position, HomeMenuDialogFragment.getAdapter(this.fragment).getItems().get(position).getThirdTips());
            } else {
                HomeMenuDialogFragment.selectItem(this.fragment, position);
            }
        }
    }
}
