package com.base.commonlibrary.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/** A RangeSeekBar standing upright: 0 at the bottom, 100 at the top. */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVertical = true;
    }
}
