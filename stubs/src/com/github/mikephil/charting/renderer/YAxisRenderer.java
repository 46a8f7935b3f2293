package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    /** Width the labels take beside the content. */
    public float getRequiredWidth() {
        prepareLabelPaint();
        return mAxisLabelPaint.measureText(mYAxis.getLongestLabel()) + mYAxis.getXOffset() * 2f;
    }

    private float pixelY(float value) {
        float[] pt = {0f, value};
        mTrans.pointValuesToPixel(pt);
        return pt[1];
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        prepareLabelPaint();
        mAxisLabelPaint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Labels always sit outside the content here, and MPAndroidChart's INSIDE_CHART label
        // position is ignored.
        float x = left() ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        float half = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, pixelY(mYAxis.mEntries[i]) + half + mYAxis.getYOffset(), mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            prepareGridPaint();
            for (float v : mYAxis.mEntries) horizontal(c, pixelY(v));
        }
        if (mYAxis.isDrawZeroLineEnabled() && mYAxis.getAxisMinimum() <= 0f && mYAxis.getAxisMaximum() >= 0f) {
            // The zero line keeps the current stroke width, unlike MPAndroidChart, which uses the
            // axis's zero line width.
            mLinePaint.setColor(mYAxis.getZeroLineColor());
            mLinePaint.setPathEffect(null);
            horizontal(c, pixelY(0f));
        }
    }

    private void horizontal(Canvas c, float y) {
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        prepareAxisLinePaint();
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }

    /** Each limit line across the content, with its label above the line at the left or right. */
    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = pixelY(l.getLimit());
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth());
            mLinePaint.setPathEffect(l.getDashPathEffect());
            horizontal(c, y);
            if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
            mAxisLabelPaint.setTypeface(l.getTypeface());
            mAxisLabelPaint.setTextSize(l.getTextSize());
            mAxisLabelPaint.setColor(l.getTextColor());
            // Every position other than RIGHT_TOP draws as LEFT_TOP here, whereas MPAndroidChart
            // places labels below the line for the two BOTTOM positions.
            boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            mAxisLabelPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            c.drawText(l.getLabel(), right ? mViewPortHandler.contentRight() - l.getXOffset() : mViewPortHandler.contentLeft() + l.getXOffset(),
                    y - l.getYOffset() - l.getLineWidth(), mAxisLabelPaint);
        }
    }
}
