/*
 * A NumberPicker shown as a wheel of items from a list. Each item is displayed as the text
 * String.valueOf gives it. The picker's index doubles as the list index, so getCurrentItem and
 * setDefaultValue move between items and positions through the list itself.
 */
package com.eltator.gamesdk.internal.usercenter.view.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.eltator.ui.WheelListener;

import java.util.ArrayList;
import java.util.List;

/** A wheel over a list of values; a turn reports the new position through WheelListener. */
public class WheelView extends NumberPicker {
    private List<?> data = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * data must not be null; the list itself is kept, so later changes to it are not shown until
     * setData runs again.
     */
    public void setData(List<?> data) {
        this.data = data;
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // Clearing first keeps the old, possibly shorter, array from being indexed with the new
        // range while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        // Math.max keeps the max at 0 for an empty list, since NumberPicker rejects a negative
        // max; three items give range 0..2.
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values);
    }

    public void setDefaultValue(Object value) {
        // Matches with equals and takes the first match; an absent value leaves the position
        // unchanged.
        int position = data.indexOf(value);
        if (position >= 0) {
            setDefaultPosition(position);
        }
    }

    public void setDefaultPosition(int position) {
        setValue(position);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        // Fails on an empty list, since position 0 has no item.
        return data.get(getValue());
    }

    public void setOnWheelChangedListener(final WheelListener listener) {
        // Passes only the new index and this wheel; NumberPicker calls it for user turns, not for
        // setValue.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(this, newVal));
    }
}
