package com.base.commonlibrary.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip over a ViewPager: one tab per page title, the selected one underlined, and a tap
 * switches the page. Widths are in dp.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorWidth(int indicatorWidth) {
        setIndicatorWidth((float) indicatorWidth);
    }
}
