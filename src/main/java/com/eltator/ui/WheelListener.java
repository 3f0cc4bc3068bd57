/*
 * Callbacks for wheel scrolling and item selection, an account action listener, and static helpers
 * that read the state of an AccountHistoryPopup. Through these helpers, AccountHistoryAdapter
 * reaches the popup's selected account, context, loginInfos list and listener.
 */
package com.eltator.ui;

import android.content.Context;

import com.eltator.gamesdk.internal.usercenter.view.wheelview.widget.WheelView;
import com.eltator.gamesdk.net.model.LoginInfo;

import java.util.List;

public interface WheelListener {

    /**
     * Receives row actions from AccountHistoryAdapter, always with that row's account, and with
     * its password when the row itself is tapped.
     */
    interface AccountActionListener {

        void onAccountSelected(String account);

        void onAccountDeleted(String account, String password);
    }

    public void onScrollStart(WheelView wheelView);

    public void onScrollChanged(WheelView wheelView, int position);

    public void onScrollEnd(WheelView wheelView, int position);

    public void onItemSelected(WheelView wheelView, int itemIndex);

    /** The owner is the AccountHistoryPopup whose adapter asks. */
    static String getSelectedAccount(WheelListener owner) {
        // Each helper casts its argument, so passing any other WheelListener implementation throws
        // ClassCastException.
        return ((AccountHistoryPopup) owner).selectedAccount;
    }

    static Context getContext(WheelListener owner) {
        return ((AccountHistoryPopup) owner).context;
    }

    static List<LoginInfo> getLoginInfos(WheelListener owner) {
        return ((AccountHistoryPopup) owner).loginInfos;
    }

    static AccountActionListener getAccountListener(WheelListener owner) {
        return ((AccountHistoryPopup) owner).listener;
    }

    /**
     * The adapter closes the popup through this helper after a delete-icon tap.
     */
    static void dismiss(WheelListener owner) {
        ((AccountHistoryPopup) owner).dismiss();
    }
}
