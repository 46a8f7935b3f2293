package com.prinevio.kjj.utils

import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView

object TextViewLinesUtil {

    /** How many lines the view's text takes when laid out in width px (the view's padding is taken off). */
    @Suppress("DEPRECATION")
    fun getTextViewLines(textView: TextView, width: Int): Int {
        val available = width - textView.compoundPaddingLeft - textView.compoundPaddingRight
        if (available <= 0) return 0
        return StaticLayout(textView.text, textView.paint, available, Layout.Alignment.ALIGN_NORMAL,
            textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding).lineCount
    }
}
