package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        initRenderer();
    }

    /** Hook of the app's fork: creates the data renderer (n). */
    protected void initRenderer() {
        n = new LineChartRenderer(this, q, p);
    }

    @Override
    public LineData getLineData() {
        return b;
    }
}
