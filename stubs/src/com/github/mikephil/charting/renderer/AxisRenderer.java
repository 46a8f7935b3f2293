/*
 * Base for axis renderers: computes label values and prepares paints.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Works out an axis' label values and draws its labels, grid lines, axis line and limit lines. */
public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Label values: count evenly spread ones when forced, else round steps (1, 2 or 5 times a power of ten). */
    public void computeAxis(float min, float max) {
        double range = Math.abs(max - min);
        int count = mAxis.getLabelCount();
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[0];
            return;
        }
        double step;
        float[] entries;
        if (mAxis.isForceLabelsEnabled()) {
            step = range / (count - 1);
            entries = new float[count];
            for (int i = 0; i < count; i++) entries[i] = (float) (min + i * step);
        } else {
            double raw = range / count;
            double mag = Math.pow(10, Math.floor(Math.log10(raw)));
            double res = raw / mag;
            // Snaps steps to 1, 2, 5 or 10 times a power of ten; the library keeps a first digit
            // up to 5, so a raw step of 3 stays 3 there but becomes 5 here.
            step = (res > 5 ? 10 : res > 2 ? 5 : res > 1 ? 2 : 1) * mag;
            if (mAxis.isGranularityEnabled()) step = Math.max(step, mAxis.getGranularity());
            double first = Math.ceil(min / step - 1e-6) * step;
            int n = (int) Math.floor((max - first) / step + 1e-6) + 1;
            entries = new float[Math.max(0, n)];
            for (int i = 0; i < entries.length; i++) entries[i] = (float) (first + i * step);
        }
        mAxis.mEntries = entries;
        mAxis.mDecimals = Utils.getDecimals((float) step);
    }

    protected void prepareLabelPaint() {
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    protected void prepareGridPaint() {
        mLinePaint.setColor(mAxis.getGridColor());
        mLinePaint.setStrokeWidth(mAxis.getGridLineWidth());
        mLinePaint.setPathEffect(mAxis.getGridDashPathEffect());
    }

    protected void prepareAxisLinePaint() {
        mLinePaint.setColor(mAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
        mLinePaint.setPathEffect(mAxis.getAxisLineDashPathEffect());
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
