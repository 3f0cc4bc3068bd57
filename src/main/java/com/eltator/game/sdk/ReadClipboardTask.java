/*
 * Reads the current clipboard text when called, using the activity's legacy text-only
 * ClipboardManager, and returns it through a Callable so a caller can run the read on a chosen
 * thread.
 */
package com.eltator.game.sdk;

import android.app.Activity;
import android.text.ClipboardManager;

import java.util.concurrent.Callable;

class ReadClipboardTask implements Callable<String> {
    final Activity activity;

    ReadClipboardTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String call() throws Exception {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        // An empty clipboard reads as an empty string, not null.
        if (cm.hasText()) {
            return cm.getText().toString();
        } else {
            return "";
        }
    }
}
