package com.github.mikephil.charting.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: date text. */
public class DataTimeUtil {
    /** Formats epoch milliseconds with the pattern ("yyyy-MM-dd" when the pattern is null or empty). */
    public static String commonTimeToTime(long dateMills, String pattern) {
        String p = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd" : pattern;
        return new SimpleDateFormat(p, Locale.CHINA).format(new Date(dateMills));
    }
}
