package com.github.mikephil.charting.listener;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Only the gesture kinds the gesture listener is told about. */
public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
