/*
 * Wraps one list row and finds its child views by id on every call; nothing is cached.
 */
package com.eltator.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Sets the views of one list row by id. */
public class ListViewHolder {
    private final View convertView;

    public ListViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public void setVisible(int viewId, boolean visible) {
        // GONE removes the view from layout, so the space it took is freed as well.
        convertView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The id must belong to a TextView; setImageResource below likewise needs an ImageView.
     */
    public void setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) convertView.findViewById(viewId)).setImageResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        convertView.findViewById(viewId).setOnClickListener(listener);
    }
}
