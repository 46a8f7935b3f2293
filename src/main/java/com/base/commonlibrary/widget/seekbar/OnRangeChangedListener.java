/*
 * Callbacks a RangeSeekBar sends as its value changes and when a touch drag starts and stops.
 */
package com.base.commonlibrary.widget.seekbar;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
