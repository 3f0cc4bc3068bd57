/*
 * Dialog with a menu list from the server's personal-centre config and a WebView that shows the
 * selected entry's URL. initView fetches the config. When it arrives, the menu fills, and if the
 * "child_jump" argument matches an item's tag, that item is selected at once. The static methods
 * give click listeners access to the adapter, to selectItem, and to the confirm dialog shown
 * before a third-party item opens.
 */
package com.eltator.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.eltator.gamesdk.base.dialog.BaseDialogFragment;
import com.eltator.gamesdk.dialog.TwCommomDialog;
import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.PersonalCenterConfig;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.utils.TwUtils;

/** The server's menu beside the selected item's page. */
public class HomeMenuDialogFragment extends BaseDialogFragment {
    private MenuAdapter adapter;
    private WebView page;

    @Override
    public String getLayoutId() {
        return "eltator_dialog_home_menu";
    }

    @Override
    public void initView(View v) {
        // Ids come from names through TwUtils, using the context stored by an earlier call.
        ListView menu = v.findViewById(TwUtils.addRInfo("id", "eltator_lv_menu"));
        page = v.findViewById(TwUtils.addRInfo("id", "eltator_wv_page"));
        adapter = new MenuAdapter(getActivity());
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(new ConfigItemClickListener(this));
        // Encrypted request; the menu stays empty until the answer arrives.
        TwHttpUtils.getInstance().postV2().url(BaseService.API_PERSONAL_CENTER_CONFIG()).setEncrypt(true).build()
                .execute(new CallBackAdapter<PersonalCenterConfig>(PersonalCenterConfig.class) {
                    @Override
                    public void onNext(PersonalCenterConfig config) {
                        if (config.getData() != null) {
                            adapter.setItems(config.getData().getUiConfig());
                            // With no arguments the tag searched for is null. The result is -1
                            // when no item matches.
                            int i = ViewHolderUtils.indexOfTag(adapter,
                                    getArguments() == null ? null : getArguments().getString("child_jump"));
                            // Without a match, nothing is selected and the page stays blank.
                            if (i != -1) {
                                selectItem(HomeMenuDialogFragment.this, i);
                            }
                        }
                    }
                });
    }

    /**
     * Static access for the listener classes.
     */
    public static MenuAdapter getAdapter(HomeMenuDialogFragment fragment) {
        return fragment.adapter;
    }

    public static void selectItem(HomeMenuDialogFragment fragment, int position) {
        // Marks the row and redraws the list so the highlight moves, then loads that item's URL in
        // the page.
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();
        // position must be valid for the current items, or getItem fails.
        fragment.page.loadUrl(fragment.adapter.getItem(position).getUrl());
    }

    public static void handleThirdPartyItem(HomeMenuDialogFragment fragment, int position, String thirdTips) {
        TwCommomDialog dialog = new TwCommomDialog(fragment.getActivity());
        // Confirming hands the dialog, fragment and position to DismissAndSelectClickListener;
        // cancelling hands the dialog and fragment to DismissClickListener.
        dialog.setMessage(thirdTips)
                .setConfirmButton("确定", new DismissAndSelectClickListener(fragment, dialog, position))
                .setCancelButton("取消", new DismissClickListener(fragment, dialog))
                .show();
    }

    /** The menu rows, the selected one marked. */
    public static class MenuAdapter extends BaseListAdapter<PersonalCenterConfig.Data.UiConfig> implements ItemGroup {
        /**
         * -1 means no row is selected; no position equals it, so nothing is highlighted.
         */
        private int selectedPosition = -1;

        MenuAdapter(Context context) {
            super(context, TwUtils.addRInfo("layout", "eltator_item_home_menu"));
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public int getItemCount() {
            // Implements ItemGroup's count with the adapter's count, so tag lookups see the same
            // items the list shows.
            return getCount();
        }

        @Override
        public void convert(ListViewHolder holder, PersonalCenterConfig.Data.UiConfig item, int position, View contentView) {
            holder.setText(TwUtils.addRInfo("id", "eltator_tv_menu_title"), item.getTitle());
            // Both branches set the background, so a recycled row doesn't keep the highlight from
            // a different item.
            contentView.setBackgroundColor(position == selectedPosition ? 0xFFDDDDDD : Color.TRANSPARENT);
        }
    }
}
