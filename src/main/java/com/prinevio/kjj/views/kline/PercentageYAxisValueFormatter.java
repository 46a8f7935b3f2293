/*
 * Formats axis values to one decimal place and appends a percent sign; for example, 12.34 becomes
 * "12.3%". The input is not multiplied by 100.
 */
package com.prinevio.kjj.views.kline;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

@RequiresApi(api = Build.VERSION_CODES.N)
public class PercentageYAxisValueFormatter implements IAxisValueFormatter {
    private DecimalFormat mFormat;

    public PercentageYAxisValueFormatter() {
        mFormat = new DecimalFormat("0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + "%";
    }
}
