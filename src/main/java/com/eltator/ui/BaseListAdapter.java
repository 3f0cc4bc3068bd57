/*
 * Base for ListView adapters whose rows all share one layout. getView inflates a row only when
 * none can be reused, tags it with a ListViewHolder, and hands holder, item and position to the
 * subclass's convert to fill in. The item list is held by reference, so getItems and setItems
 * share the caller's list.
 */
package com.eltator.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter whose rows inflate layoutId and are filled by convert. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutId;
    private List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Stores the reference without copying and redraws. Changes the caller makes to the list
        // later show only on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    public abstract void convert(ListViewHolder holder, T item, int position, View contentView);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false applies the parent's layout params without attaching
            // the row; the ListView attaches it itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ListViewHolder(convertView));
        }
        // Rows are recycled, so convert must set every view state it uses, or values from an
        // earlier item remain.
        convert((ListViewHolder) convertView.getTag(), getItem(position), position, convertView);
        return convertView;
    }
}
