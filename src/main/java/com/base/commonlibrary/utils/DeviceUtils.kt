package com.base.commonlibrary.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.util.DisplayMetrics

object DeviceUtils {
    /** Taps closer together than this count as one. */
    private const val FAST_CLICK_INTERVAL = 500L
    /** Share and similar heavy actions are let through at most once per this interval. */
    private const val DELAY_INFO_INTERVAL = 1000L

    private var lastClickTime = -FAST_CLICK_INTERVAL
    private var lastDelayTime = -DELAY_INFO_INTERVAL

    /**
     * True when called again within 500 ms of the last call that returned false; the caller then
     * drops the tap. A call at the same instant as that call belongs to the same tap and passes.
     * Only a call that returns false restarts the window, so a held burst of taps still lets one
     * through every 500 ms.
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now != lastClickTime && now - lastClickTime < FAST_CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }

    /** The same guard read as a property, for callers that write `DeviceUtils.isFastDoubleClick`. */
    val isFastDoubleClick: Boolean
        @JvmName("fastDoubleClick") get() = isFastDoubleClick()

    /** Like isFastDoubleClick, with its own 1000 ms window. */
    @JvmStatic
    fun isDelayInFo(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastDelayTime < DELAY_INFO_INTERVAL) return true
        lastDelayTime = now
        return false
    }

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /** Screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    /** Screen height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /** Pixels to dp, unrounded: with density 3, 1080 gives 360f. */
    @JvmStatic
    fun px2dip(context: Context?, pxValue: Number): Float = pxValue.toFloat() / metrics(context).density

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int = (dpValue * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND

    @JvmStatic
    fun getSystemModel(): String = Build.MODEL
}
