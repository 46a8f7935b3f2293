package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * A selected value: its x, the index of its data set and, in combined charts, of its sub-data. */
public class Highlight {
    private final float mX;
    private float mY = Float.NaN;
    private final int mDataSetIndex;
    private final int mStackIndex;
    private int mDataIndex = -1;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
        mStackIndex = stackIndex;
    }

    public Highlight(float x, float y, int dataSetIndex) {
        this(x, dataSetIndex, -1);
        mY = y;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public int getDataSetIndex() { return mDataSetIndex; }
    public int getStackIndex() { return mStackIndex; }
    public int getDataIndex() { return mDataIndex; }
    public void setDataIndex(int dataIndex) { mDataIndex = dataIndex; }
}
