/*
 * A plain ViewPager: the constructor only forwards the XML attributes, so paging behaves as usual.
 */
package com.prinevio.kjj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
