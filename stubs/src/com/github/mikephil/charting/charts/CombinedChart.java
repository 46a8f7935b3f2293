/*
 * Imitates the library's combined chart with a line renderer and its own bar drawing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Bars and lines in one chart, drawn in the draw order. */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {
    /**
     * Only bar and line; the library's order also has bubble, candle and scatter.
     */
    public enum DrawOrder {
        BAR, LINE
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private boolean mDrawBarShadow;
    private boolean mHighlightFullBarEnabled;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        mBarValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Only a line renderer; the library uses a combined renderer holding one renderer per data
        // kind, bars included.
        n = new LineChartRenderer(this, q, p);
    }

    @Override
    public LineData getLineData() {
        return b == null ? null : b.getLineData();
    }

    public BarData getBarData() {
        return b == null ? null : b.getBarData();
    }

    public CombinedData getCombinedData() {
        return b;
    }

    public DrawOrder[] getDrawOrder() { return mDrawOrder; }
    public void setDrawOrder(DrawOrder[] order) { if (order != null && order.length > 0) mDrawOrder = order; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public boolean isHighlightFullBarEnabled() { return mHighlightFullBarEnabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBarEnabled = enabled; }

    /** Bars are centred on their x, so the x range gets half a bar width on each side. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        BarData bars = getBarData();
        if (bars != null && bars.getEntryCount() > 0) {
            float half = bars.getBarWidth() / 2f;
            g.calculate(Math.min(b.getXMin(), bars.getXMin() - half), Math.max(b.getXMax(), bars.getXMax() + half));
        }
    }

    @Override
    protected void drawData(Canvas c) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.LINE) n.drawData(c);
            else drawBars(c, false);
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        n.drawValues(c);
        drawBars(c, true);
    }

    /** Each bar from 0 (or the axis minimum) up to its y; with values, the value text above it instead. */
    private void drawBars(Canvas c, boolean values) {
        BarData bars = getBarData();
        if (bars == null) return;
        float half = bars.getBarWidth() / 2f;
        List<BarDataSet> sets = bars.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            if (values && !set.isDrawValuesEnabled()) continue;
            float base = Math.max(0f, getAxis(set.getAxisDependency()).getAxisMinimum());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // One rectangle per entry from its y, so stacked entries are not split into
                // segments as the library draws them.
                float[] pts = {e.getX() - half, e.getY() * q.getPhaseY(), e.getX() + half, base};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                if (values) {
                    mBarValuePaint.setColor(set.getValueTextColor());
                    mBarValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getY(), e, s, p) : String.valueOf(e.getY());
                    c.drawText(text, (pts[0] + pts[2]) / 2f, Math.min(pts[1], pts[3]) - Utils.convertDpToPixel(4.5f), mBarValuePaint);
                } else {
                    if (mDrawBarShadow) {
                        mBarPaint.setColor(Color.rgb(215, 215, 215));
                        c.drawRect(pts[0], p.contentTop(), pts[2], p.contentBottom(), mBarPaint);
                    }
                    mBarPaint.setColor(set.getColor(i));
                    c.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mBarPaint);
                }
            }
        }
    }

    /** Only line highlights get highlight lines. */
    @Override
    protected void drawHighlights(Canvas c) {
        List<Highlight> lines = new ArrayList<>();
        // Highlighted bars get no shading here, unlike the library's bar renderer.
        for (Highlight h : r) if (subData(h) == getLineData()) lines.add(h);
        n.drawHighlighted(c, lines.toArray(new Highlight[0]));
    }

    private ChartData<?> subData(Highlight h) {
        List<ChartData<?>> all = b.getAllData();
        return h.getDataIndex() < 0 || h.getDataIndex() >= all.size() ? null : all.get(h.getDataIndex());
    }

    @Override
    protected IDataSet<? extends Entry> dataSetOf(Highlight h) {
        ChartData<?> data = subData(h);
        return data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (b == null) return null;
        Highlight best = null;
        float[] dist = {Float.MAX_VALUE};
        List<ChartData<?>> all = b.getAllData();
        for (int i = 0; i < all.size(); i++) best = closestHighlight(all.get(i), i, x, y, best, dist);
        return best;
    }
}
