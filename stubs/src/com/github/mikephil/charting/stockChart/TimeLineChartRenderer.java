package com.github.mikephil.charting.stockChart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: the line renderer of time charts; it draws as the plain line renderer. */
public class TimeLineChartRenderer extends LineChartRenderer {
    public TimeLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
