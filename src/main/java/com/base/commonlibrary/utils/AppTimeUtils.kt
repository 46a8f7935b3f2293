package com.base.commonlibrary.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object AppTimeUtils {
    val timeType1 = "yyyy-MM-dd HH:mm:ss"
    val timeType2 = "yyyy-MM-dd"

    private val dayWeek = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * The time read with oldTimeType, written in newTimeType and followed by the weekday:
     * ("2024-03-15 10:20:30", timeType1, timeType2) gives "2024-03-15 星期五".
     * "" when the time is null or does not match oldTimeType.
     */
    fun getTimeYMDAndWeekMedia(time: String?, oldTimeType: String, newTimeType: String): String {
        if (time == null) return ""
        return try {
            val date = SimpleDateFormat(oldTimeType).parse(time)!!
            val calendar = Calendar.getInstance()
            calendar.time = date
            SimpleDateFormat(newTimeType).format(date) + " " + dayWeek[calendar[Calendar.DAY_OF_WEEK] - 1]
        } catch (e: ParseException) {
            ""
        }
    }

    /** The same, called on the time inside with(AppTimeUtils) { time.getTimeYMDAndWeekMedia(type1 = ..., type2 = ...) }. */
    @JvmName("timeYMDAndWeekMedia")
    fun String?.getTimeYMDAndWeekMedia(type1: String, type2: String): String = getTimeYMDAndWeekMedia(this, type1, type2)

    /**
     * The time read with oldTimeType and written in newTimeType: ("2024-03-15", "yyyy-MM-dd",
     * "yyyy年MM月dd日") gives "2024年03月15日". Null when the time is null or does not match.
     */
    fun showDataTampShowData(time: String?, oldTimeType: String, newTimeType: String): String? {
        if (time == null) return null
        return try {
            SimpleDateFormat(newTimeType).format(SimpleDateFormat(oldTimeType).parse(time)!!)
        } catch (e: ParseException) {
            null
        }
    }
}
