package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: shared state of the stock chart screens. */
public class StaticUtil {
    /** Date of the marker whose dot is shown ("" for none). */
    public static String isShowDot = "";
}
