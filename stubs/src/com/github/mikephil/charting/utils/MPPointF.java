package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
