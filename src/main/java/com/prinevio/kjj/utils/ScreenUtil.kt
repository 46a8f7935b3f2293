package com.prinevio.kjj.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtil {

    private fun metrics(context: Context?): DisplayMetrics = (context?.resources ?: Resources.getSystem()).displayMetrics

    /** Screen width in dp: 1080 px at density 3 gives 360. Callers turn parts of it back with dp2px. */
    fun getScreenWidth(context: Context?): Int = metrics(context).run { (widthPixels / density).toInt() }

    /** Screen width in pixels. */
    fun getWidth(context: Context?): Int = metrics(context).widthPixels

    /** Screen height in pixels. */
    fun getHeight(context: Context?): Int = metrics(context).heightPixels

    fun getDensity(context: Context?): Float = metrics(context).density
}
