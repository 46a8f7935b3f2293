package com.base.commonlibrary.utils

import android.content.Context

/**
 * dp to whole pixels, rounded to the nearest pixel: with density 3, 10f gives 30.
 */
fun Context.dp2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun dp2px(context: Context, dpValue: Number): Int = context.dp2px(dpValue.toFloat())

/**
 * Pixels to whole dp, rounded to the nearest dp: with density 3, 300 gives 100.
 */
fun px2dp(context: Context, pxValue: Number): Int =
    (pxValue.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()
