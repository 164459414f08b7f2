// Stand-in for the RangeSeekBar library's OnRangeChangedListener.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    // isFromUser: moved by a touch rather than by setProgress
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
