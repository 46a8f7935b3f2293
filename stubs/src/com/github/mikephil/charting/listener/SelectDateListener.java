package com.github.mikephil.charting.listener;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: told which date (and position) of a stock chart was selected. */
public interface SelectDateListener {
    void selectDate(String date, boolean isRise);

    void selectPosition(float position, float value);
}
