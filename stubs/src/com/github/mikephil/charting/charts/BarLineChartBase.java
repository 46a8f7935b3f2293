/*
 * Lays out and draws a chart with an x axis and left and right y axes. init builds the axes, their
 * transformers and renderers; notifyDataSetChanged fits the axes to the data and sets the content
 * offsets. onDraw then paints the grid, limit lines, clipped data, axis lines, values, labels,
 * borders, legend and description in that order. A drag pans a zoomed view or highlights the
 * nearest entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * A chart with an x axis and two y axes. In the app's fork N is the left axis' transformer, P the x axis
 * renderer, made by the hook k(). */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer N;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer P;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    /**
     * The scale, pinch-zoom and double-tap flags are only stored; in this class nothing but their
     * getters reads them, while in the library they govern the touch gestures.
     */
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mMinOffset = 15f;
    private float mPendingMoveX = Float.NaN;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();

    {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        N = new Transformer(p);
        mRightAxisTransformer = new Transformer(p);
        mAxisRendererLeft = new YAxisRenderer(p, mAxisLeft, N);
        mAxisRendererRight = new YAxisRenderer(p, mAxisRight, mRightAxisTransformer);
        k();
    }

    /** Hook of the app's fork: creates the x axis renderer (P). */
    protected void k() {
        P = new XAxisRenderer(p, g, N);
    }

    @Override
    public void notifyDataSetChanged() {
        if (b == null) return;
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        P.computeAxis(g.mAxisMinimum, g.mAxisMaximum);
        calculateOffsets();
    }

    protected void calcMinMax() {
        g.calculate(b.getXMin(), b.getXMax());
        mAxisLeft.calculate(b.getYMin(YAxis.AxisDependency.LEFT), b.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(b.getYMin(YAxis.AxisDependency.RIGHT), b.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Content offsets from the legend, the axis labels, the extra offsets and the minimum offset. */
    protected void calculateOffsets() {
        float[] o = new float[4];
        addLegendOffsets(o);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) o[0] += mAxisRendererLeft.getRequiredWidth();
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) o[2] += mAxisRendererRight.getRequiredWidth();
        if (g.isEnabled() && g.isDrawLabelsEnabled()) {
            if (g.getPosition() == XAxis.XAxisPosition.BOTTOM) o[3] += P.getRequiredHeight();
            else o[1] += P.getRequiredHeight();
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        p.restrainViewPort(Math.max(min, o[0] + mExtraLeftOffset), Math.max(min, o[1] + mExtraTopOffset),
                Math.max(min, o[2] + mExtraRightOffset), Math.max(min, o[3] + mExtraBottomOffset));
        N.prepareMatrixValuePx(g.mAxisMinimum, g.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(g.mAxisMinimum, g.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (drawNoData(c)) return;
        // Bounds, axes and offsets are recomputed on every draw, so changed entries show without a
        // separate notifyDataSetChanged call; the library recomputes bounds only when told to or
        // when auto-scaling.
        b.notifyDataChanged();
        notifyDataSetChanged();
        if (!Float.isNaN(mPendingMoveX) && p.hasChartDimens()) {
            float[] pt = {mPendingMoveX, 0f};
            N.pointValuesToPixel(pt);
            Matrix m = new Matrix(p.getMatrixTouch());
            m.postTranslate(p.contentLeft() - pt[0], 0f);
            p.refresh(m, this, false);
            mPendingMoveX = Float.NaN;
        }
        if (mDrawGridBackground) c.drawRect(p.getContentRect(), mGridBackgroundPaint);
        P.renderGridLines(c);
        mAxisRendererLeft.renderGridLines(c);
        mAxisRendererRight.renderGridLines(c);
        if (g.isDrawLimitLinesBehindDataEnabled()) P.renderLimitLines(c);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(c);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(c);
        int save = c.save();
        c.clipRect(p.getContentRect());
        drawData(c);
        if (valuesToHighlight()) drawHighlights(c);
        c.restoreToCount(save);
        if (!g.isDrawLimitLinesBehindDataEnabled()) P.renderLimitLines(c);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(c);
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(c);
        P.renderAxisLine(c);
        mAxisRendererLeft.renderAxisLine(c);
        mAxisRendererRight.renderAxisLine(c);
        drawValues(c);
        P.renderAxisLabels(c);
        mAxisRendererLeft.renderAxisLabels(c);
        mAxisRendererRight.renderAxisLabels(c);
        if (mDrawBorders) c.drawRect(p.getContentRect(), mBorderPaint);
        drawLegend(c);
        drawDescription(c);
        b(c);
    }

    protected void drawData(Canvas c) {
        n.drawData(c);
    }

    protected void drawHighlights(Canvas c) {
        n.drawHighlighted(c, r);
    }

    protected void drawValues(Canvas c) {
        n.drawValues(c);
    }

    /** Pans the zoomed content with the finger, else (when allowed) highlights the value under it. */
    @Override
    protected void drag(MotionEvent event, float dx) {
        // Only horizontal movement is applied; the library's drag also pans vertically.
        if (mDragEnabled && p.getScaleX() > 1f) {
            Matrix m = new Matrix(p.getMatrixTouch());
            m.postTranslate(dx, 0f);
            p.refresh(m, this, true);
        } else if (mHighlightPerDragEnabled) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (b == null) return null;
        return closestHighlight(b, -1, x, y, null, new float[]{Float.MAX_VALUE});
    }

    /** The nearest highlightable entry of the data (in pixels) if nearer than best; dist holds the best distance. */
    protected Highlight closestHighlight(ChartData<?> data, int dataIndex, float x, float y, Highlight best, float[] dist) {
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            Entry e = set.getEntryForXValue(t.getValuesByTouchPoint(x, y)[0]);
            float[] px = {e.getX(), e.getY()};
            t.pointValuesToPixel(px);
            float d = (float) Math.hypot(px[0] - x, px[1] - y);
            if (d < dist[0]) {
                dist[0] = d;
                best = new Highlight(e.getX(), e.getY(), i);
                best.setDataIndex(dataIndex);
            }
        }
        return best;
    }

    /** The data set a highlight points to. */
    protected IDataSet<? extends Entry> dataSetOf(Highlight h) {
        return b.getDataSetByIndex(h.getDataSetIndex());
    }

    @Override
    protected float[] c(Highlight high) {
        IDataSet<? extends Entry> set = dataSetOf(high);
        Entry e = b.getEntryForHighlight(high);
        if (set == null || e == null) return new float[]{Float.NaN, Float.NaN};
        float[] pt = {e.getX(), e.getY() * q.getPhaseY()};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
        return pt;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : N;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    /** Scrolls a zoomed chart so that the x value is at the left edge (when next drawn). */
    public void moveViewToX(float xValue) {
        mPendingMoveX = xValue;
        invalidate();
    }

    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // Jumps without animation and ignores the y value, axis and duration, unlike the library,
        // which animates the move over the given time.
        moveViewToX(xValue);
    }

    public boolean isDrawGridBackgroundEnabled() { return mDrawGridBackground; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawGridBackgroundEnabled(boolean enabled) { mDrawGridBackground = enabled; }
    public boolean isDrawBordersEnabled() { return mDrawBorders; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setDrawBordersEnabled(boolean enabled) { mDrawBorders = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isScaleEnabled() { return mScaleEnabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setPinchZoomEnabled(boolean enabled) { mPinchZoomEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    /** Smallest offset around the content in dp. */
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
}
