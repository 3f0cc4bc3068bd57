/*
 * Puts a string on the system clipboard when run, using the activity's legacy text-only
 * ClipboardManager; as a Runnable it runs on whatever thread the caller chooses.
 */
package com.eltator.game.sdk;

import android.app.Activity;
import android.text.ClipboardManager;

class CopyToClipboardTask implements Runnable {
    final Activity activity;
    final String text;

    CopyToClipboardTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        cm.setText(text);
    }
}
