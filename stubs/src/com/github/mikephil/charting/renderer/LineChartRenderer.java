/*
 * Draws each non-empty line data set straight onto the given canvas, without the bitmap buffer
 * MPAndroidChart keeps.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Draws each line data set: the line (straight or cubic), the filled area, the circles and the values. */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Pixel positions (x0, y0, x1, y1, ...) of the set's entries, as far as the x phase reaches. */
    protected float[] positions(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = positions(set);
        if (pts.length < 2) return;
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            // STEPPED and HORIZONTAL_BEZIER draw straight segments here, and cubic control points
            // sit at the horizontal midpoint, unlike MPAndroidChart, which draws steps and uses
            // the set's cubic intensity.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (pts[i - 2] + pts[i]) / 2f;
                line.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
            } else {
                line.lineTo(pts[i], pts[i + 1]);
            }
        }
        if (set.isDrawFilledEnabled() || set.getBgColor() != 0) drawFilled(c, set, line, pts);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < pts.length; i += 2) {
                if (!mViewPortHandler.isInBounds(pts[i], pts[i + 1])) continue;
                mRenderPaint.setColor(set.getCircleColor(i / 2));
                c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius) {
                    // Always white here, whereas MPAndroidChart uses the set's hole colour.
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pts[i], pts[i + 1], hole, mRenderPaint);
                }
            }
        }
    }

    /** Fills between the line and the fill formatter's y (the axis minimum by default). */
    protected void drawFilled(Canvas c, ILineDataSet set, Path line, float[] pts) {
        float fillY = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, mChart)
                : mChart.getAxis(set.getAxisDependency()).getAxisMinimum();
        float[] base = {0f, fillY};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(base);
        Path fill = new Path(line);
        fill.lineTo(pts[pts.length - 2], base[1]);
        fill.lineTo(pts[0], base[1]);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        int save = c.save();
        c.clipPath(fill);
        if (set.isDrawFilledEnabled() && drawable != null) {
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
        } else {
            int color = set.isDrawFilledEnabled() ? (set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff) : set.getBgColor();
            c.drawColor(color);
        }
        c.restoreToCount(save);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            // No check against the chart's maximum visible value count, which MPAndroidChart makes
            // before drawing values.
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            float[] pts = positions(set);
            float lift = Utils.convertDpToPixel(set.isDrawCirclesEnabled() ? set.getCircleRadius() + 3f : 4f);
            for (int i = 0; i < pts.length; i += 2) {
                if (mViewPortHandler.isInBounds(pts[i], pts[i + 1]))
                    drawValue(c, set, set.getEntryForIndex(i / 2), s, pts[i], pts[i + 1] - lift);
            }
        }
    }

    /** Vertical and horizontal lines through each highlighted entry. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX());
            if (e == null) continue;
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mHighlightPaint.setColor(set.getHighLightColor());
            // Fixed at 0.5 dp with no dash here, unlike MPAndroidChart, which takes the set's
            // highlight line width and dash effect.
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            if (set.isVerticalHighlightIndicatorEnabled())
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled())
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
        }
    }
}
