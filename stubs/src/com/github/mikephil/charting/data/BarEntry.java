package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
