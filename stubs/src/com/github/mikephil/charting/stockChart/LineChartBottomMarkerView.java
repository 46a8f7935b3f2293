package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: a marker under a time chart showing one text (the date) in its layout's first TextView. */
public class LineChartBottomMarkerView extends MarkerView {
    private final TextView mText;

    public LineChartBottomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mText = firstTextView(this);
    }

    private static TextView firstTextView(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstTextView(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    public void setData(String text) {
        if (mText != null) mText.setText(text);
    }
}
