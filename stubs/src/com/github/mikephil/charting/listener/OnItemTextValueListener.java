package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: told which bar of a stock chart is selected, and when the selection ends. */
public interface OnItemTextValueListener {
    void onChangeTextValue(KLineDataModel item);

    void restore();
}
