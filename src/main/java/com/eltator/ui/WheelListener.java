package com.eltator.ui;

import com.eltator.gamesdk.internal.usercenter.view.wheelview.widget.WheelView;

public interface WheelListener {

    interface AccountActionListener {

        void onAccountSelected(String account);

        void onAccountDeleted(String account, String password);
    }

    public void onScrollStart(WheelView wheelView);

    public void onScrollChanged(WheelView wheelView, int wheel);

    public void onScrollEnd(WheelView wheelView, int wheel);

    public void onItemSelected(WheelView wheelView, int itemIndex);
}
