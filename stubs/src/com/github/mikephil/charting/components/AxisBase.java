/*
 * Holds an axis's range, label values and look. calculate() fixes the range from the data unless a
 * minimum or maximum was set. getValueFormatter() falls back to a decimal pattern sized by
 * mDecimals.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * An axis: its range (from the data or set), its label values (filled by the axis renderer) and its look. */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private DashPathEffect mGridDashPathEffect;
    private DashPathEffect mAxisLineDashPathEffect;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private boolean mDrawLimitLinesBehindData;
    protected boolean mCustomAxisMin, mCustomAxisMax;
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    /** Label values and the decimals they need, set by the axis renderer. */
    public float[] mEntries = new float[0];
    public int mDecimals;

    /** The formatter set, or one showing as many decimals as the label step needs. */
    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            final DecimalFormat f = new DecimalFormat(mDecimals > 0 ? "###,###,###,##0." + new String(new char[mDecimals]).replace('\0', '0') : "###,###,###,##0");
            return (value, axis) -> f.format(value);
        }
        return mAxisValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }

    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntries.length ? "" : getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    /** Widest label text of the range, for the chart offsets. */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && text.length() > longest.length()) longest = text;
        }
        return longest;
    }

    /** Takes the data range unless a minimum or maximum is set; an empty range is widened by 1 each way. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); mForceLabels = false; }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() { return mForceLabels; }
    public float getGranularity() { return mGranularity; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    /**
     * Dash and gap lengths are converted from dp to pixels here; the library passes them to
     * DashPathEffect unchanged, so the same arguments give longer dashes here on screens denser
     * than one pixel per dp.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }
    public void disableAxisLineDashedLine() { mAxisLineDashPathEffect = null; }
    public DashPathEffect getAxisLineDashPathEffect() { return mAxisLineDashPathEffect; }
    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return mDrawLimitLinesBehindData; }
    public void setDrawLimitLinesBehindData(boolean enabled) { mDrawLimitLinesBehindData = enabled; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }
}
