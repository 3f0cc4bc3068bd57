/*
 * Timer task that posts message 1 to the popup's handler on each run, so the countdown advances on
 * that handler's looper rather than on the timer thread.
 */
package com.eltator.ui;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    private final CountdownPopup owner;

    public CountdownTask(CountdownPopup countdownPopup) {
        this.owner = countdownPopup;
    }

    @Override
    public void run() {
        CountdownPopup.handler(owner).sendEmptyMessage(1);
    }
}
