/*
 * Binds one saved login (account and password) to a row in the account history popup and wires the
 * row's two click targets. The row reads the popup's state through the WheelListener static
 * helpers: the selected account, context, the shared loginInfos list and the action listener. Both
 * click handlers may change the stored accounts through LoginInfoUtils and that shared list, so
 * the popup's list and storage stay in step.
 */
package com.eltator.ui;

import android.content.Context;
import android.view.View;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.gamesdk.utils.TWHttpUtils;
import com.eltator.gamesdk.utils.TwUtils;

public class AccountHistoryAdapter extends BaseListAdapter<LoginInfo> {
    private final WheelListener owner;

    public AccountHistoryAdapter(WheelListener wheelListener, Context context, int layoutId) {
        super(context, layoutId);
        this.owner = wheelListener;
    }

    @Override
    public void convert(ListViewHolder holder, LoginInfo item, int position,
                               View contentView) {
        // Account and password are captured as finals so the listeners created below act on this
        // row's item even after the row is rebound.
        final String account = item.getU();
        final String password = item.getP();

        // The selection marker is shown only for the account that equals the popup's selected
        // account.
        holder.setVisible(
                TwUtils.addRInfo("id", "eltator_account_is_select"), account.equals(WheelListener.getSelectedAccount(owner)));
        holder.setText(TwUtils.addRInfo("id", "eltator_history_account"), account);

        // Read from manifest meta-data on every bind, and reused by both the icon choice and the
        // click handlers.
        final boolean yybGuide = TWHttpUtils.getBooleanFromMateData(WheelListener.getContext(owner), "IS_YYB_GUIDE");

        // The delete icon appears only when TwConnectSDK.isEltator() is true and the meta-data
        // flag is off.
        holder.setVisible(TwUtils.addRInfo("id", "eltator_iv_del_account")
                , TwConnectSDK.isEltator() && !yybGuide);
        // The row icon is set only in this mode: the yyb drawable when is_yyb is 1, otherwise the
        // plain user drawable.
        if (yybGuide){
            if (1 == item.getIs_yyb()){
                holder.setImageResource(TwUtils.addRInfo("id", "eltator_iv_account"), TwUtils.addRInfo("drawable" ,"eltator_ic_account_yyb"));
            }else {
                holder.setImageResource(TwUtils.addRInfo("id", "eltator_iv_account"), TwUtils.addRInfo("drawable" ,"eltator_user"));
            }
        }
        holder.setOnClickListener(TwUtils.addRInfo("id", "eltator_iv_del_account"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In eltator mode the account is removed from storage and then from the shared
                // list; only the first entry whose U matches is removed, because of the break.
                if (TwConnectSDK.isEltator()) {
                    LoginInfoUtils.delAccountFormSDCard(WheelListener.getContext(owner).getApplicationContext(), account);
                    if (WheelListener.getLoginInfos(owner) != null) {
                        for (int i = 0; i < WheelListener.getLoginInfos(owner).size(); i++) {
                            if (WheelListener.getLoginInfos(owner).get(i).getU().equals(account)) {
                                WheelListener.getLoginInfos(owner).remove(i);
                                break;
                            }
                        }
                    }
                }
                if (WheelListener.getAccountListener(owner) != null) {
                    WheelListener.getAccountListener(owner).onAccountSelected(account);
                }
                // The popup is closed after every tap on the delete icon, whatever the mode.
                WheelListener.dismiss(owner);
            }
        });
        holder.setOnClickListener(TwUtils.addRInfo("id", "eltator_history_account"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WheelListener.getAccountListener(owner) != null) {
                    WheelListener.getAccountListener(owner).onAccountDeleted(account, password);
                }
                // In eltator mode without the meta-data flag, the stored entry is deleted and
                // written again with this password, and the first matching list entry is given the
                // same password.
                if (TwConnectSDK.isEltator() && !yybGuide) {
                    LoginInfoUtils.delAccountFormSDCard(WheelListener.getContext(owner).getApplicationContext(), account);
                    LoginInfoUtils.addLoginInfoToSDCard(WheelListener.getContext(owner), account, password, true);
                    if (WheelListener.getLoginInfos(owner) != null) {
                        for (int i = 0; i < WheelListener.getLoginInfos(owner).size(); i++) {
                            if (WheelListener.getLoginInfos(owner).get(i).getU().equals(account)) {
                                WheelListener.getLoginInfos(owner).get(i).setP(password);
                                break;
                            }
                        }
                    }
                }
                // Redraws the rows so any password or list change above shows at once.
                notifyDataSetChanged();
            }
        });
    }

}
