/*
 * Turns a Date into a short Chinese label, either relative or a date. format gives seconds,
 * minutes, hours or days ago, then whole calendar months up to eleven, then a fixed label for over
 * a year. friendlyTime picks a date pattern by comparing against DateUtil.getTime. friendlyTime1
 * counts days up to 360, then years of 360 days.
 */
package com.prinevio.kjj.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * 显示时间工具类
 */

public class TimeBeforeUtil {

    /**
     * Durations in milliseconds, compared with the millisecond difference in format.
     */
    private static final long ONE_SECOND = 1000L;
    private static final String ONE_SECOND_AGO = "秒前";
    private static final long ONE_MINUTE = 60 * ONE_SECOND;
    private static final String ONE_MINUTE_AGO = "分钟前";

    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final String ONE_HOUR_AGO = "小时前";

    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final String ONE_DAY_AGO = "天前";

    /**
     * Used by the month checks in order: the first check that passes in the chain is under one
     * month and gives days, the second gives ONE_MONTH_AGO, and so on.
     */
    private static final String ONE_MONTH_AGO = "1个月前";
    private static final String TWO_MONTH_AGO = "2个月前";
    private static final String THREE_MONTH_AGO = "3个月前";
    private static final String FOUR_MONTH_AGO = "4个月前";
    private static final String FIVE_MONTH_AGO = "5个月前";
    private static final String SIX_MONTH_AGO = "6个月前";
    private static final String SEVEN_MONTH_AGO = "7个月前";
    private static final String EIGHT_MONTH_AGO = "8个月前";
    private static final String NINE_MONTH_AGO = "9个月前";
    private static final String TEN_MONTH_AGO = "10个月前";
    private static final String ELEVEN_MONTH_AGO = "11个月前";
    private static final String ONE_YEAR_AGO = "超1年未登录";

    /**
     * 将传进来的时间戳转为带前缀的时间
     *
     * @param date
     * @return
     */
    @Nullable
    public static String format(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        long delta;
        Calendar instance = Calendar.getInstance();
        //当前时间毫秒数
        long now = instance.getTimeInMillis();
        //时间差
        delta = now - date.getTime();
        // A future date gives a negative delta and lands here; a date 5000 ms ahead returns -5秒前.
        if (delta < ONE_MINUTE) {
            return delta / ONE_SECOND + ONE_SECOND_AGO;
        }
        if (delta < ONE_HOUR) {
            return delta / ONE_MINUTE + ONE_MINUTE_AGO;
        }
        if (delta < ONE_DAY) {
            return delta / ONE_HOUR + ONE_HOUR_AGO;
        }
        //每次调用 getTime 都把日历再往前推一个月，返回距今的毫秒数
        if (delta < getTime(instance, now)) {
            return delta / ONE_DAY + ONE_DAY_AGO;
        }
        if (delta < getTime(instance, now)) {
            return ONE_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return TWO_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return THREE_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return FOUR_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return FIVE_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return SIX_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return SEVEN_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return EIGHT_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return NINE_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return TEN_MONTH_AGO;
        }
        if (delta < getTime(instance, now)) {
            return ELEVEN_MONTH_AGO;
        }
        // Reached once delta is at least twelve calendar months.
        return ONE_YEAR_AGO;
    }

    /**
     * 当前时间如何展示
     */
    public static String friendlyTime(Date time) {

        // Each comparison and each output below starts from this yyyy-MM-dd HH:mm:ss text of time.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        // If the formatted time contains DateUtil.getTime(), the label is HH:mm. Failing that, a
        // match on only its first four characters gives MM/dd; otherwise the full yyyy/MM/dd is
        // used.
        if (format1.format(time).contains(DateUtil.getTime())) {
            result = DateUtil.timeToNewType(format1.format(time), "HH:mm");
        } else if (format1.format(time).contains(DateUtil.getTime().subSequence(0, 4))) {
            result = DateUtil.timeToNewType(format1.format(time), "MM/dd");
        } else {
            result = DateUtil.timeToNewType(format1.format(time), "yyyy/MM/dd");
        }

        return result;

    }


    public static String friendlyTime1(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Difference in whole seconds. A future time makes t negative, so it skips every range and
        // ends in the year branch; -100 gives 0年前.
        int t = (int) ((System.currentTimeMillis() - time.getTime()) / 1000);
        if (t >= 0 && t < 60) {//1分钟之内
            return "刚刚";
        } else if (t >= 60 && t < 60 * 60) {//1分钟以上
            // Within this range t / 60 is already at least 1, so max never changes the result
            // here.
            return Math.max(t / 60, 1) + "分钟前";
        } else if (t >= 60 * 60 && t < 60 * 60 * 24) {//1小时以上
            return t / 3600 + "小时前";
        } else if (t >= 60 * 60 * 24 && t < 60 * 60 * 24 * 30 * 12) {//24小时以上
            return t / 86400 + "天前";
        } else {
            // Years here are 360 days: 400 days is 34,560,000 s, and 34,560,000 / 31,104,000 gives
            // 1年前.
            return t / (12 * 30 * 24 * 3600) + "年前";
        }
    }


    /**
     * Changes the Calendar passed in, so format must use its own instance and keep its checks in
     * their fixed order.
     */
    private static long getTime(Calendar calendar, long now) {
        calendar.add(Calendar.MONTH, -1);
        return now - calendar.getTimeInMillis();
    }


}
