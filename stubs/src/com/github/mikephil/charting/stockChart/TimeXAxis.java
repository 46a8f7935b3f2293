package com.github.mikephil.charting.stockChart;

import com.github.mikephil.charting.components.XAxis;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: the x axis type of time charts; it behaves as the plain x axis. */
public class TimeXAxis extends XAxis {
}
