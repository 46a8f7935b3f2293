package com.prinevio.kjj.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The divider under the items of a vertical list, set up colour first, then margin and height in dp. */
public class CustomizeDecoration extends SpacesItemDecoration {

    public CustomizeDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }

    public CustomizeDecoration setColor(int colorRes) {
        mColorRes = colorRes;
        return this;
    }

    public CustomizeDecoration setMargin(float marginDp) {
        mMarginStart = marginDp;
        mMarginEnd = marginDp;
        return this;
    }

    public CustomizeDecoration setDividerHeight(float heightDp) {
        mHeight = Math.max(1, (int) (heightDp * mContext.getResources().getDisplayMetrics().density + 0.5f));
        return this;
    }
}
