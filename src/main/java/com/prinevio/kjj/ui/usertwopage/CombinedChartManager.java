/*
 * Holds a CombinedChart together with its X axis, both Y axes and a set of colors for styling it.
 * The constructor caches the three axes from the chart and reads the line color from resources. It
 * sets no other color and changes no chart setting.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.prinevio.kjj.R;

public class CombinedChartManager {

    private CombinedChart mCombinedChart;//显示图表的控件
    private Context mContext;//上下文
    private XAxis xAxis;//X轴
    private YAxis leftAxis;//左侧Y轴
    private YAxis rightAxis;//右侧Y轴

    private int lineColor;//线条颜色
    private int barColor;//柱线颜色
    private int circleColor;//圆圈颜色
    private int circleInColor;//圆圈颜色
    private int barTextColor;//柱线文字颜色
    private int lineTextColor;//线文字颜色
    private int textColor;//一般文字颜色

    @SuppressLint("ResourceType")
    public CombinedChartManager(Context context, CombinedChart combinedChart) {//初始化

        // The context is used here only to read a color from resources.
        mContext = context;
        mCombinedChart = combinedChart;
        leftAxis = mCombinedChart.getAxisLeft();
        rightAxis = mCombinedChart.getAxisRight();
        xAxis = mCombinedChart.getXAxis();
        lineColor = mContext.getResources().getColor(R.color.line_color);
    }

}
