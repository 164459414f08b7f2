/*
 * Wraps NumberPicker so that its values 0 to n-1 are list indexes, each shown as the matching
 * string.
 */
package com.selvidor.findupro.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** A wheel of text items; the listener hears the index turned to. */
public class WheelView extends NumberPicker {
    public interface OnItemSelectedListener {
        void onItemSelected(Context context, int indexItem, WheelView wheelView);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        // The old strings are cleared first so they are never paired with the new range while min
        // and max change.
        setDisplayedValues(null);
        setMinValue(0);
        // A list of n items gives indexes 0 to n-1.
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        setValue(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Reports only the new index, which equals the list position because the minimum is 0.
        setOnValueChangedListener((picker, oldIndex, newIndex) -> listener.onItemSelected(getContext(), newIndex, this));
    }
}
