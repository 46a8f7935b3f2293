/*
 * Converts date strings between SimpleDateFormat patterns, turns them into millisecond timestamps,
 * and formats second-based timestamps. Each call builds its own formatter, and the weekday comes
 * from Calendar.DAY_OF_WEEK as an index into dayWeek. Text that does not match the given pattern
 * does not throw: it yields 0, null or "", depending on the method.
 */
package com.base.commonlibrary.utils

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * A single object, so INSTANCE is the only one and is created once.
 */
object AppTimeUtils : Serializable {

    /**
     * Patterns for the timeType, oldTimeType and newTimeType arguments below.
     */
    val timeType1 = "yyyy-MM-dd HH:mm:ss"
    val timeType2 = "yyyy-MM-dd"
    val timeType3 = "yyyy-MM-dd HH:mm"
    val timeType4 = "HH:mm"

    /**
     * Indexed by DAY_OF_WEEK - 1: Calendar.SUNDAY is 1, so Sunday is index 0 and Saturday (7) is
     * index 6.
     */
    private val dayWeek = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")


    /**
     * 不足10的 自动补0
     *
     * @param time
     * @return
     */
    private fun tureTimeContent(time: Int): String {
        // Pads by digit count: 7 gives "07", and 12 stays "12".
        return if (time.toString().length == 1) {
            "0$time"
        } else time.toString()
    }

    /**
     * 时间转时间戳
     */
    fun dateToTimestamp(time: String, timeType: String): Long {
        // Parsed in the device's default time zone, so the same text can give different timestamps
        // on different devices.
        val sdr = SimpleDateFormat(timeType)
        try {
            return sdr.parse(time).time
        } catch (e: ParseException) {
        }
        // 0 is returned when the text does not match timeType.
        return 0
    }

    /**
     * 获取日期的时分秒
     */
    fun getShortDateJustHour(date: Long): String? {
        val format = SimpleDateFormat("HH:mm:ss")
        return try {
            // The argument is in seconds and is multiplied by 1000 into the milliseconds that
            // format expects.
            format.format(date * 1000)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取日期的月日
     */
    fun getShortDateJustMonthAndDay(date: Long): String? {
        val format = SimpleDateFormat("MM-dd")
        return try {
            // Also takes seconds.
            format.format(date * 1000)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 指定时间的显示
     * YYYY年MM月DD日    星期X
     *
     * @return
     */
    fun getTimeYMDAndWeek(time: String, timeType: String): String {
        val format = SimpleDateFormat(timeType)
        var data = ""
        try {
            val newData = format.parse(time)
            val calendar = Calendar.getInstance()
            calendar.time = newData
            val dayForWeek = calendar[Calendar.DAY_OF_WEEK]
            // Calendar.MONTH counts from 0, hence the + 1: March is 2 and prints as "03".
            data =
                calendar[Calendar.YEAR].toString() + "年" + tureTimeContent(calendar[Calendar.MONTH] + 1) + "月" + tureTimeContent(calendar[Calendar.DATE]) + "日"
            data += "    " + dayWeek[dayForWeek - 1]
        } catch (e: ParseException) {
        }
        // Stays "" when parsing fails.
        return data
    }

    /**
     * Same as getTimeYMDAndWeek, with a padded HH:mm inserted between the date and the weekday.
     */
    fun getTimeYMDAndWeekHourMin(time: String, timeType: String): String {
        val format = SimpleDateFormat(timeType)
        var data = ""
        try {
            val newData = format.parse(time)
            val calendar = Calendar.getInstance()
            calendar.time = newData
            val dayForWeek = calendar[Calendar.DAY_OF_WEEK]
            data =
                calendar[Calendar.YEAR].toString() + "年" + tureTimeContent(calendar[Calendar.MONTH] + 1) + "月" + tureTimeContent(calendar[Calendar.DATE]).toString() + "日" + "  " + tureTimeContent(
                    calendar[Calendar.HOUR_OF_DAY]
                ) + ":" + tureTimeContent(calendar[Calendar.MINUTE])
            data += "    " + dayWeek[dayForWeek - 1]
        } catch (e: ParseException) {
        }
        return data
    }


    fun showDataTampShowData(time: String?, oldTimeType: String, newTimeType: String): String? {
        val oldSdr = SimpleDateFormat(oldTimeType)
        val newSdr = SimpleDateFormat(newTimeType)
        try {
            // A null time returns null from inside the try before any parsing happens.
            val oldData = oldSdr.parse(time ?: return null)
            return newSdr.format(oldData)
        } catch (e: ParseException) {

        }
        // Null when time is null or does not match oldTimeType.
        return null
    }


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

}
