/*
 * Popup shown in the centre of a parent view whose millisecond countdown ticks once a second.
 * start shows it and schedules a CountdownTask on a java.util.Timer. The package-level static
 * accessors expose the countdown, timer, content view, listener and the main-looper
 * CountdownHandler to code outside this class that works on the popup.
 */
package com.eltator.ui;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Timer;

/** A popup that counts down each second, then closes. */
public class CountdownPopup extends PopupWindow {
    private final OnCountdownListener listener;
    private final CountdownHandler handler = new CountdownHandler(this, Looper.getMainLooper());
    private Timer timer;
    /**
     * Remaining time in milliseconds, set from the constructor's millis.
     */
    private long countdown;

    public CountdownPopup(View contentView, long millis, OnCountdownListener listener) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countdown = millis;
        this.listener = listener;
    }

    public void start(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        timer = new Timer();
        // java.util.Timer runs the task on its own background thread: first after one second, then
        // every second.
        timer.schedule(new CountdownTask(this), 1000L, 1000L);
    }

    /**
     * Subtracts from the remaining time; decreasing 3000 by 1000 leaves 2000.
     */
    static void decreaseCountdown(CountdownPopup owner, long millis) {
        owner.countdown -= millis;
    }

    static long countdown(CountdownPopup owner) {
        return owner.countdown;
    }

    static void cancel(CountdownPopup owner) {
        owner.timer.cancel();
    }

    static View contentView(CountdownPopup owner) {
        return owner.getContentView();
    }

    static OnCountdownListener listener(CountdownPopup owner) {
        return owner.listener;
    }

    static CountdownHandler handler(CountdownPopup owner) {
        return owner.handler;
    }

    public interface OnCountdownListener {
        void onCountdownFinished();
    }
}
