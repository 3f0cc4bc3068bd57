/*
 * Popup that lists the saved login accounts from LoginInfoUtils in a ListView, one row per
 * account, using the account-history item layout. It keeps the account the caller had selected and
 * the caller's listener, for use by the adapter and row code that receive this popup. It
 * implements WheelListener, but every wheel callback is empty.
 */
package com.eltator.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltator.gamesdk.internal.usercenter.view.wheelview.widget.WheelView;
import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.gamesdk.utils.TwUtils;

import java.util.List;

/** The saved accounts, listed under the account field by the caller: pick one or delete it. */
public class AccountHistoryPopup extends PopupWindow implements WheelListener {
    final Context context;
    final String selectedAccount;
    final AccountActionListener listener;
    final List<LoginInfo> loginInfos;

    public AccountHistoryPopup(Context context, String selectedAccount, AccountActionListener listener) {
        // Width matches the parent and height fits the rows. The final true makes the window
        // focusable.
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.selectedAccount = selectedAccount;
        this.listener = listener;
        // The accounts are read once, here. The adapter keeps this same list object, so later
        // changes to the file don't show until a new popup is built.
        loginInfos = LoginInfoUtils.getLoginInfos(context);
        // The popup itself goes to the adapter as its first argument. The layout id is looked up
        // by name at run time.
        AccountHistoryAdapter adapter = new AccountHistoryAdapter(this, context,
                TwUtils.addRInfo(context, "layout", "eltator_item_account_history"));
        adapter.setItems(loginInfos);
        ((ListView) getContentView()).setAdapter(adapter);
    }

    /**
     * This method and the three wheel callbacks below do nothing.
     */
    @Override
    public void onScrollStart(WheelView wheelView) {
    }

    @Override
    public void onScrollChanged(WheelView wheelView, int position) {
    }

    @Override
    public void onScrollEnd(WheelView wheelView, int position) {
    }

    @Override
    public void onItemSelected(WheelView wheelView, int itemIndex) {
    }
}
