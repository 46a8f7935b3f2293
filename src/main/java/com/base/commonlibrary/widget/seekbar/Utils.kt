package com.base.commonlibrary.widget.seekbar

import android.content.Context

object Utils {

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
