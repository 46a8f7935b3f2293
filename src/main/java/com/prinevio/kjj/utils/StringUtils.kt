package com.prinevio.kjj.utils

import android.net.Uri
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Random

object StringUtils {

    /** How often sub occurs in str, without overlaps: ("abcabc", "bc") gives 2. 0 for an empty sub. */
    @JvmStatic
    fun subStringCount(str: String?, sub: String?): Int {
        if (str.isNullOrEmpty() || sub.isNullOrEmpty()) return 0
        var count = 0
        var index = str.indexOf(sub)
        while (index != -1) {
            count++
            index = str.indexOf(sub, index + sub.length)
        }
        return count
    }

    /** Index of the n-th (from 1) occurrence of sub in str, -1 when there are fewer. */
    @JvmStatic
    fun getFromIndex(str: String?, sub: String?, n: Int): Int {
        if (str.isNullOrEmpty() || sub.isNullOrEmpty() || n < 1) return -1
        var index = str.indexOf(sub)
        for (i in 1 until n) {
            if (index == -1) break
            index = str.indexOf(sub, index + sub.length)
        }
        return index
    }

    /** A message id: the current time in ms followed by four random digits. */
    @JvmStatic
    fun RandomAndTimes(): String = System.currentTimeMillis().toString() + (1000 + Random().nextInt(9000))

    /** The number rounded half-up to two decimals: "1.005" gives "1.01"; other text is returned as it is. */
    @JvmStatic
    fun formatTwoFloatWithBigDecimal(value: String?): String =
        value?.trim()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: value ?: ""

    /** A ratio as a percentage with up to two decimals: "0.1234" gives "12.34%"; other text is returned as it is. */
    @JvmStatic
    fun parsePercent(value: String?): String {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return value ?: ""
        val format = NumberFormat.getPercentInstance()
        format.maximumFractionDigits = 2
        return format.format(number)
    }

    /** The query parameters of a url: "https://a.example/x.png?w=750&h=300" gives {w=750, h=300}. */
    @JvmStatic
    fun extractParamsWithUri(url: String?): Map<String, String> {
        val uri = Uri.parse(url ?: return emptyMap())
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
    }

    /** Removes the backslashes of JSON-escaped text: "https:\/\/a.example\/b" gives "https://a.example/b". */
    @JvmStatic
    fun deleteXiegan(str: String?): String = str?.replace("\\", "") ?: ""

    /** The name under the top-level domain: "https://www.appsite.com/x" gives "appsite"; "" when there is none. */
    @JvmStatic
    fun extractCoreDomain(url: String?): String {
        val parts = Uri.parse(url ?: return "").host?.split('.') ?: return ""
        return if (parts.size >= 2) parts[parts.size - 2] else ""
    }

    /** A phone number with its middle four digits hidden: "13812345678" gives "138****5678". */
    @JvmStatic
    fun mobilenumberDesensitization(mobile: String?): String {
        if (mobile == null || mobile.length < 7) return mobile ?: ""
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
    }
}
