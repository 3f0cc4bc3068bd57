/*
 * A chained-setter dialog with a title, a message and two buttons, built from a layout and view
 * ids looked up by name. Each setter returns the dialog, so calls chain before show(). Button
 * listeners are the caller's own, and the dialog adds no click handling of its own.
 */
package com.eltator.gamesdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eltator.gamesdk.utils.TwUtils;

/** A title, a message, a confirm button and a cancel button that shows only once set. */
public class TwCommomDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final TextView confirm;
    private final TextView cancel;

    public TwCommomDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and the four ids are resolved by name through TwUtils.addRInfo, so they must
        // exist in the app's resources with these names.
        setContentView(TwUtils.addRInfo(context, "layout", "eltator_dialog_common"));
        title = findViewById(TwUtils.addRInfo(context, "id", "eltator_tv_title"));
        message = findViewById(TwUtils.addRInfo(context, "id", "eltator_tv_message"));
        confirm = findViewById(TwUtils.addRInfo(context, "id", "eltator_tv_confirm"));
        cancel = findViewById(TwUtils.addRInfo(context, "id", "eltator_tv_cancel"));
    }

    public TwCommomDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public TwCommomDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /**
     * Replaces any earlier listener; the dialog does not dismiss itself on click, so the listener
     * must call dismiss() when it should close.
     */
    public TwCommomDialog setConfirmButton(String text, View.OnClickListener listener) {
        confirm.setText(text);
        confirm.setOnClickListener(listener);
        return this;
    }

    public TwCommomDialog setCancelButton(String text, View.OnClickListener listener) {
        cancel.setText(text);
        cancel.setOnClickListener(listener);
        // Visibility is only ever turned on here, never back off.
        cancel.setVisibility(View.VISIBLE);
        return this;
    }
}
