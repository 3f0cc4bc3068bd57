/*
 * Runs on the given main looper and advances the popup's countdown once per message, closing the
 * popup and notifying its listener when time runs out.
 */
package com.eltator.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class CountdownHandler extends Handler {
    private final CountdownPopup owner;

    public CountdownHandler(CountdownPopup countdownPopup, Looper mainLooper) {
        super(mainLooper);
        this.owner = countdownPopup;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message subtracts 1000 ms. The finish branch needs a value below zero: starting at
        // 3000 gives 2000, 1000, 0 and then -1000, so it ends on the fourth message.
        CountdownPopup.decreaseCountdown(owner, 1000L);
        Log.i("startTimer", "startTimer" + CountdownPopup.countdown(owner));
        if (CountdownPopup.countdown(owner) < 0L) {
            CountdownPopup.cancel(owner);
            if (CountdownPopup.contentView(owner) != null && owner.isShowing()) {
                owner.dismiss();
            }
            if (CountdownPopup.listener(owner) != null) {
                CountdownPopup.listener(owner).onCountdownFinished();
            }
        }
    }
}
