package com.github.mikephil.charting.stockChart;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork; the app uses only its edge callback. */
public class CoupleChartGestureListener {
    /** Told when a chart was dragged to its edge at the given x value (right: the right edge). */
    public interface OnEdgeListener {
        void edgeLoad(float value, boolean right);
    }
}
