/*
 * Adds line, circle, fill and highlight-indicator settings to a series of entries.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Only two modes here; the library also has STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private float mCircleHoleRadius = 2f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private List<Integer> mCircleColors = new ArrayList<>();
    private boolean mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    private IFillFormatter mFillFormatter;
    private DashPathEffect mDashPathEffect;
    private boolean mDrawVerticalHighlight = true;
    private boolean mDrawHorizontalHighlight = true;
    private int mBgColor;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    @Override public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    /**
     * Gives dp, since the setter below clamps but does not convert; the library stores pixels.
     */
    @Override public float getLineWidth() { return mLineWidth; }
    /** Width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)); }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    @Override public DashPathEffect getDashPathEffect() { return mDashPathEffect; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    /**
     * Stores the radius unconverted; the library converts dp to pixels and ignores values under 1.
     */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    @Override public float getCircleHoleRadius() { return mCircleHoleRadius; }
    /**
     * Same here, where the library ignores values under 0.5.
     */
    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }
    @Override public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public int getCircleColor() { return getCircleColor(0); }
    @Override public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }

    public void setCircleColor(int color) {
        mCircleColors.clear();
        mCircleColors.add(color);
    }

    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    @Override public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    @Override public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    @Override public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    @Override public IFillFormatter getFillFormatter() { return mFillFormatter; }
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
    @Override public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlight; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlight = enabled; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlight; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
    @Override public int getBgColor() { return mBgColor; }
    public void setBgColor(int color) { mBgColor = color; }
}
