package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
