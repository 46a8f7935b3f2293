/*
 * Holds one series' entries, colours and value-text settings, and recomputes their x and y bounds
 * on construction and after setValues.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * The entries of one series with their colours and value-text settings; keeps the entries' min and max. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected IValueFormatter mValueFormatter;
    protected int mValueTextColor = Color.BLACK;
    protected float mValueTextSize = 9f;
    protected Typeface mValueTypeface;
    protected Legend.LegendForm mForm = Legend.LegendForm.DEFAULT;
    protected MPPointF mIconsOffset = new MPPointF(0f, 0f);
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    protected float mYMax, mYMin, mXMax, mXMin;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            mYMax = Math.max(mYMax, e.getY());
            mYMin = Math.min(mYMin, e.getY());
            mXMax = Math.max(mXMax, e.getX());
            mXMin = Math.min(mXMin, e.getX());
        }
    }

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    /**
     * Scans every entry linearly and keeps the first nearest x, so entries need not be sorted; the
     * library instead binary-searches entries sorted by x and takes a y hint and a rounding mode.
     */
    @Override
    public T getEntryForXValue(float xValue) {
        T best = null;
        for (T e : mValues) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) best = e;
        }
        return best;
    }

    @Override public int getEntryIndex(T e) { return mValues.indexOf(e); }
    @Override public String getLabel() { return mLabel; }
    @Override public List<Integer> getColors() { return mColors; }
    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override public Legend.LegendForm getForm() { return mForm; }
    public void setForm(Legend.LegendForm form) { mForm = form; }
    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    /**
     * Gives null when no formatter is set, where the library falls back to a default formatter.
     */
    @Override public IValueFormatter getValueFormatter() { return mValueFormatter; }
    @Override public void setValueFormatter(IValueFormatter f) { mValueFormatter = f; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    @Override public void setValueTextColor(int color) { mValueTextColor = color; }
    @Override public float getValueTextSize() { return mValueTextSize; }
    /** Size in dp. */
    @Override public void setValueTextSize(float size) { mValueTextSize = size; }
    @Override public Typeface getValueTypeface() { return mValueTypeface; }
    @Override public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }
    public MPPointF getIconsOffset() { return mIconsOffset; }
    public void setIconsOffset(MPPointF offset) { mIconsOffset = offset; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
}
