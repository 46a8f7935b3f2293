package com.prinevio.kjj.views.kline;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/** Labels the x axis with the entry's own text: x value 3 shows labels[3]; values off the list show nothing. */
public class XAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> mLabels;

    public XAxisValueFormatter(List<String> labels) {
        mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < mLabels.size() ? mLabels.get(index) : "";
    }
}
