package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public float getBarWidth() { return mBarWidth; }
    /** Width of a bar in x units. */
    public void setBarWidth(float width) { mBarWidth = width; }
}
