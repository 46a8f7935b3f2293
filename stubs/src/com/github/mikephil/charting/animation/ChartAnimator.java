package com.github.mikephil.charting.animation;

import android.view.View;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Animations end at once: the phases stay 1 and the chart is redrawn. */
public class ChartAnimator {
    private final View mChart;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(View chart) {
        mChart = chart;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 1f;
        mPhaseY = 1f;
        mChart.postInvalidate();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
