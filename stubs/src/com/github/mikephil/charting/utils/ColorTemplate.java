package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class ColorTemplate {
    /** Parses "#rrggbb" (or "rrggbb") into an opaque colour. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
