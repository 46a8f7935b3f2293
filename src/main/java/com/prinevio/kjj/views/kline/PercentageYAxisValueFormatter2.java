/*
 * Formats axis values as whole numbers with no suffix. DecimalFormat rounds half-even by default,
 * so 2.5 becomes "2" and 3.5 becomes "4".
 */
package com.prinevio.kjj.views.kline;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

@RequiresApi(api = Build.VERSION_CODES.N)
public class PercentageYAxisValueFormatter2 implements IAxisValueFormatter {
    private DecimalFormat mFormat;

    public PercentageYAxisValueFormatter2() {
        mFormat = new DecimalFormat("0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
