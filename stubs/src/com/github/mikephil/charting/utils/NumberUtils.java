package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls.
 * Part of the app's fork: number text with a fixed count of decimals, rounded half up. */
public class NumberUtils {
    /** "5.1234" with 2 gives "5.12"; text that is no number comes back as it is ("" for null). */
    public static String keepPrecision(String number, int precision) {
        if (number == null) return "";
        try {
            return keepPrecision(Double.parseDouble(number.trim()), precision);
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static String keepPrecision(double number, int precision) {
        if (Double.isNaN(number) || Double.isInfinite(number)) return String.valueOf(number);
        return new BigDecimal(String.valueOf(number)).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    public static String keepPrecision(float number, int precision) {
        return keepPrecision(Double.parseDouble(String.valueOf(number)), precision);
    }

    /** Two decimals. */
    public static String keepPrecision2(double number) {
        return keepPrecision(number, 2);
    }

    /** The given count of decimals, e.g. (0.5, 2) gives "0.50". */
    public static String keepPrecisionR(double number, int precision) {
        return keepPrecision(number, precision);
    }

    /** The number in the text, or 0 for null, empty or unparsable text. */
    public static double String2Double(String number) {
        if (number == null) return 0d;
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
