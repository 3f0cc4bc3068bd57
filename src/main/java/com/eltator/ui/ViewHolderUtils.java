/*
 * Looks up items in an ItemGroup by tag, and declares a holder type for an item row's views.
 */
package com.eltator.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderUtils {
    public class ItemViewHolder {
        public ImageView icon;
        public TextView title;
        public View itemRoot;
        public View container;
    }

    /**
     * Linear scan that returns the first index whose tag equals the given tag, or -1. A null
     * argument never matches, because equals(null) is false.
     */
    public static <T> int indexOfTag(ItemGroup group, String tag) {
        int tagIndex = -1;
        int count = group.getItemCount();
        for (int i = 0; i < count; i++) {
            ItemGroup.Item<T> item = group.getItem(i);
            // Items without a tag are skipped so equals is never called on null.
            if (item.getTag() == null) {
                continue;
            }
            if (item.getTag().equals(tag)) {
                tagIndex = i;
                break;
            }
        }
        return tagIndex;
    }

    /**
     * Returns null when no item has the tag.
     */
    public static <T> ItemGroup.Item<T> findItemByTag(ItemGroup group, String tag) {
        int tagIndex = indexOfTag(group, tag);
        return tagIndex != -1 ? group.getItem(tagIndex) : null;
    }

    public static <T> boolean isItemEnabled(ItemGroup group, int i) {
        return false;
    }
}
