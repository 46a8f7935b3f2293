/*
 * Gives the screen width in pixels from the context's current display metrics.
 */
package com.prinevio.kjj.widget.easyfloat.utils

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
