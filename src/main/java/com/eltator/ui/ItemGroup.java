/*
 * A counted, indexed set of items, each of which gives a tag.
 */
package com.eltator.ui;

/** Items that can be looked up by tag. */
public interface ItemGroup {
    int getItemCount();

    Item getItem(int i);

    interface Item<T> {
        String getTag();
    }
}
