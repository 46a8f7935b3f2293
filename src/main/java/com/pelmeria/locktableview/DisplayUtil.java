/*
 * Holds public mutable screen metrics and forwards dp/px conversions to CommonUtilsKt, so both
 * give the same results as the shared helpers.
 */
package com.pelmeria.locktableview;

import android.content.Context;

import com.base.commonlibrary.utils.CommonUtilsKt;

/** Screen metrics the app fills in once, and dp/px conversions. */
public class DisplayUtil {
    /**
     * Nothing here assigns these fields; until something does, they read as 0.
     */
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int dip2px(Context context, float dipValue) {
        return CommonUtilsKt.dp2px(context, dipValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return CommonUtilsKt.px2dp(context, pxValue);
    }

    /**
     * Widens the int to a float and uses the same conversion.
     */
    public static int px2dip(Context context, int pxValue) {
        return px2dip(context, (float) pxValue);
    }
}
