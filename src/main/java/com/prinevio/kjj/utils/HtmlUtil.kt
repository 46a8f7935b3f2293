package com.prinevio.kjj.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlUtil {

    /** Html.fromHtml in its legacy mode on every API level. */
    @Suppress("DEPRECATION")
    fun fromHtml(source: String?): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(source ?: "")
}
