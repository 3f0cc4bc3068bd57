/*
 * Clipboard helpers that move their work onto the activity's UI thread. Copying posts a task and
 * returns at once. Reading blocks the caller until the UI-thread task yields its text.
 */
package com.eltator.game.sdk;

import android.app.Activity;

import java.util.concurrent.FutureTask;

/** The SDK's calls for the game. */
public class TwSDK {

    /**
     * Returns before the copy runs when called off the UI thread.
     */
    public static void copyToClipboard(Activity activity, String text) {
        activity.runOnUiThread(new CopyToClipboardTask(activity, text));
    }

    public static String getClipboardText(Activity activity) {
        FutureTask<String> task = new FutureTask<>(new ReadClipboardTask(activity));
        // At once on the UI thread; from another, get() waits for it.
        activity.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            // Any failure, including interruption or an exception in the read task, yields an
            // empty string, never null.
            return "";
        }
    }
}
