package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;

/** A SlidingTabLayout that marks the selected tab with a block behind its title instead of a line. */
public class SlidingBgTabLayout extends SlidingTabLayout {
    private static final int STYLE_BLOCK = 2;

    public SlidingBgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicatorStyle(STYLE_BLOCK);
    }
}
