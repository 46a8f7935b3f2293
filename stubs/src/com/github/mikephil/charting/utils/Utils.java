package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /** Decimal digits that show a value step of the given size, e.g. 0.25 gives 2. */
    public static int getDecimals(float step) {
        double s = Math.abs((double) step);
        for (int d = 0; d < 6; d++) {
            double v = s * Math.pow(10, d);
            if (Math.abs(v - Math.rint(v)) < 1e-3 * Math.max(1, v)) return d;
        }
        return 6;
    }
}
