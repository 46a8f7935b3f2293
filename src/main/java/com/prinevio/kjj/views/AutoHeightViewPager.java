/*
 * Gives the pager the height of its visible page. Every page is measured with unbounded height,
 * the page whose left edge sits at the current item's offset is picked, and the pager's height is
 * set to it exactly. A flag checked before ViewPager sees any event can lock out swiping.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page (call requestLayout after a page change). With
 * setNoScroll(true) pages change only through setCurrentItem, not by swiping.
 */
public class AutoHeightViewPager extends ViewPager {
    private boolean mNoScroll;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int current = 0, highest = 0;
        // Pages sit one pager width apart, so in a 360 px wide pager item 2 starts at 720.
        int pageLeft = getCurrentItem() * getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            highest = Math.max(highest, child.getMeasuredHeight());
            // Child lefts include the left padding, so it is taken off. Before the first layout
            // the width is 0 and nothing matches.
            if (getWidth() > 0 && child.getLeft() - getPaddingLeft() == pageLeft) current = child.getMeasuredHeight();
        }
        // With no match, the tallest page is used.
        int height = current > 0 ? current : highest;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps ViewPager from seeing events while it is locked.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mNoScroll && super.onTouchEvent(ev);
    }
}
