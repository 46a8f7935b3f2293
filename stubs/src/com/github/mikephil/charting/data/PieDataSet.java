package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float mSliceSpace;
    private float mShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    @Override public float getSliceSpace() { return mSliceSpace; }
    /** Gap between slices in dp, at most 20. */
    public void setSliceSpace(float spaceDp) { mSliceSpace = Math.max(0f, Math.min(20f, spaceDp)); }
    @Override public float getSelectionShift() { return mShift; }
    /** How far a highlighted slice stands out, in dp. */
    public void setSelectionShift(float shift) { mShift = shift; }
}
