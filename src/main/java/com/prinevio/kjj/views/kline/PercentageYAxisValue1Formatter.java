/*
 * Formats axis values with exactly two decimal places and no suffix; for example, 3.14159 becomes
 * "3.14". The DecimalFormat uses the default locale's separator.
 */
package com.prinevio.kjj.views.kline;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

@RequiresApi(api = Build.VERSION_CODES.N)
public class PercentageYAxisValue1Formatter implements IAxisValueFormatter {
    private DecimalFormat mFormat;

    public PercentageYAxisValue1Formatter() {
        mFormat = new DecimalFormat("0.00");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Concatenating with an empty string adds nothing to the formatted result.
        return "" + mFormat.format(value);
    }
}
