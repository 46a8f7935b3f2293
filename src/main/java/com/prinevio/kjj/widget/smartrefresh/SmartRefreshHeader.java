/*
 * A pull-to-refresh header for the refresh layout, built in code: a centred row of a small spinner
 * and a grey refreshing label, with 12dp of padding above and below.
 */
package com.prinevio.kjj.widget.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A spinner and "正在刷新...", shown above the list while it refreshes. */
public class SmartRefreshHeader extends LinearLayout implements RefreshHeader {

    public SmartRefreshHeader(Context context) {
        super(context);
        int dp12 = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setPadding(0, dp12, 0, dp12);
        // Sizes derive from 12dp in whole pixels: at density 2, dp12 is 24px, so the spinner is
        // 40px square and the label is padded 16px from it.
        addView(new ProgressBar(context), new LayoutParams(dp12 * 5 / 3, dp12 * 5 / 3));
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        text.setTextColor(Color.parseColor("#999999"));
        text.setPadding(dp12 * 2 / 3, 0, 0, 0);
        addView(text);
    }
}
