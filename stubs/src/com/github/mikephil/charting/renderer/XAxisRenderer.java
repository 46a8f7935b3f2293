package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Height the labels take below or above the content. */
    public float getRequiredHeight() {
        prepareLabelPaint();
        return Utils.calcTextHeight(mAxisLabelPaint, "Q") + mXAxis.getYOffset() * 2f;
    }

    private float pixelX(float value) {
        float[] pt = {value, 0f};
        mTrans.pointValuesToPixel(pt);
        return pt[0];
    }

    private boolean bottom() {
        // Any position but BOTTOM draws at the top edge outside the content, unlike
        // MPAndroidChart, which also supports both sides and positions inside the content.
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        prepareLabelPaint();
        float y = bottom() ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() + Utils.calcTextHeight(mAxisLabelPaint, "Q")
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float x = pixelX(mXAxis.mEntries[i]);
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue;
            String label = mXAxis.getFormattedLabel(i);
            float half = mAxisLabelPaint.measureText(label) / 2f;
            x = Math.max(x, half);
            x = Math.min(x, mViewPortHandler.getChartWidth() - half);
            // Label rotation is ignored here.
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        prepareGridPaint();
        for (float v : mXAxis.mEntries) {
            float x = pixelX(v);
            if (x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight())
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        prepareAxisLinePaint();
        float y = bottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        // Only the lines are drawn here, while MPAndroidChart also draws limit line labels.
        for (LimitLine l : mXAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float x = pixelX(l.getLimit());
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth());
            mLinePaint.setPathEffect(l.getDashPathEffect());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }
}
