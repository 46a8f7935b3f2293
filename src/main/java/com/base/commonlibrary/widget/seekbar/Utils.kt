package com.base.commonlibrary.widget.seekbar

import android.content.Context
import com.base.commonlibrary.utils.dp2px

object Utils {

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int = context.dp2px(dpValue)
}
