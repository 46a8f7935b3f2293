package com.prinevio.kjj.utils.statementTool

import android.content.res.Resources
import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Adds extraDp of space below every line it covers, so wrapped sentences read less tightly.
 */
class CustomLineHeightSpan(extraDp: Int) : LineHeightSpan {
    private val extraPx = (extraDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        fm.descent += extraPx
        fm.bottom += extraPx
    }
}
