/*
 * Picks display colors: strToHextColor parses a hex string into a color value with a fallback, and
 * the other two functions choose a color resource id from the sign of a text or a number.
 */
package com.prinevio.kjj.utils

import android.graphics.Color
import android.text.TextUtils
import com.prinevio.kjj.R

object ColorUtils {
    /**
     * 根据String类型的字符串加载颜色
     *
     * @param color 颜色字符串，格式为 #RRGGBB
     * @param defaultColor 默认的颜色值
     * @return 解析后的颜色值
     */
    fun strToHextColor(color: String?, defaultColor: String): Int {
        // Only a 7-character string starting with "#" is parsed, so "#FFF", "#80FF0000" or "red"
        // fall back to defaultColor.
        return if (TextUtils.isEmpty(color)) {
            Color.parseColor(defaultColor)
        } else if (!TextUtils.isEmpty(color) && color != null && color.length == 7 && color.startsWith(
                "#"
            )
        ) {
            Color.parseColor(color)
        } else {
            Color.parseColor(defaultColor)
        }
    }

    fun stringColorWithText(text: String): Int {
        // Returns a resource id, not a color value. Empty text gives color_222222, text starting
        // with "-" such as "-1.5" gives color_08CE73, and any other text, even "abc", gives
        // color_FA2820.
        var textColor = R.color.color_FA2820
        if (TextUtils.isEmpty(text)) {
            textColor = R.color.color_222222
        } else if (text.startsWith("-")) {
            textColor = R.color.color_08CE73
        }
        return textColor
    }

    fun stringColorWithnumberValue(objValue: Double): Int {
        var textColor = R.color.color_FA2820
        // Both 0.0 and -0.0 compare equal here and give color_222222, while NaN fails both tests
        // and gives color_FA2820.
        if (objValue == 0.0) {
            textColor = R.color.color_222222
        } else if (objValue < 0) {
            textColor = R.color.color_08CE73
        }
        return textColor
    }
}
