/*
 * Converts between date strings, Date objects, epoch milliseconds and display text such as weekday
 * names or "3月5日" labels. Most methods build a fresh SimpleDateFormat per call, while IsToday uses
 * the per-thread formatter from getDateFormat. The display helpers timeString, timeString1 and
 * timeString2 first ask IsToday, then cut or reformat the same "yyyy-MM-dd HH:mm..." string. Most
 * parse failures are caught, printed and turned into null, an empty string, 0 or false. IsToday,
 * stringToDate(String, String) and the display helpers built on IsToday pass ParseException to the
 * caller instead.
 */
package com.prinevio.kjj.utils;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * These pattern fields are public and mutable; timeToLong1 and timeToNewType(String, String)
     * read formatType and formatType3 at call time, so reassigning them changes how those methods
     * parse.
     */
    public static String formatType = "yyyy-MM-dd";
    public static String formatType1 = "yyyy.MM.dd";
    public static String formatType2 = "yyyy/MM/dd";
    public static String formatType3 = "yyyy-MM-dd HH:mm:ss";
    /**
     * Filled lazily by getDateFormat so each thread keeps its own SimpleDateFormat, since one
     * instance holds mutable parse state between calls.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();
    /**
     * Only the leading "yyyy-MM-dd" part of day is parsed, because DateFormat.parse(String)
     * ignores trailing text, so a full "yyyy-MM-dd HH:mm:ss" string also works; a string without
     * that prefix throws ParseException to the caller.
     */
    public static boolean IsToday(String day) throws ParseException{
        boolean isToday=false;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(System.currentTimeMillis()));
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(getDateFormat().parse(day));
        if (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)) {
            if ((cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR)) == 0){
                isToday = true;
            }
        }
        return isToday;
    }
    /**
     * convertToDate tries these in order and returns on the first success, so an earlier, shorter
     * pattern wins over a later one that would also fit.
     */
    private static String parsePatterns[] = {
            "yyyy-MM-dd", "yyyy.MM.dd", "yyyy/MM/dd", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm","yyyy-MM","MM-dd","HH:mm","yyyy/MM","yyyy.MM.dd HH:mm:ss"
    };
    /**
     * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday;
     * slot 0 is what getWeekDay returns when it cannot parse its input.
     */
    private static String weekDays[] = {"未知", "星期日", "星期一", "星期二",
            "星期三",
            "星期四",
            "星期五",
            "星期六",
            "星期七"
    };

    /**
     * Both bounds are "M-d" strings encoded as month*100+day, so 3-5 becomes 305; any malformed
     * bound or null argument is caught and yields false.
     */
    public static boolean checkDateRange(String saleStartTime, String saleEndTime, Date date) {
        SimpleDateFormat sdfM = new SimpleDateFormat("M");
        SimpleDateFormat sdfD = new SimpleDateFormat("d");
        try{
            int startTime = Integer.parseInt(saleStartTime.split("-")[0])*100+Integer.parseInt(saleStartTime.split("-")[1]);
            int endTime = Integer.parseInt(saleEndTime.split("-")[0])*100+Integer.parseInt(saleEndTime.split("-")[1]);
            int currentTime = Integer.parseInt(sdfM.format(date))*100+Integer.parseInt(sdfD.format(date));
            // A start after the end means the range wraps over the new year: start 11-01 and end
            // 02-28 give 1101 and 228, and a date of 12-15 (1215) passes because it is at least
            // 1101.
            if (startTime <= endTime) {
                if (currentTime >= startTime && currentTime<= endTime) {
                    return true;
                }
            } else {
                if (currentTime >= startTime || currentTime<= endTime) {
                    return true;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Date convertToDate(String dateString) {
        // LocalDate parsing keeps only the calendar date and returns midnight in the system zone,
        // dropping any time part; patterns such as "MM-dd" or "HH:mm" lack a full date and fall
        // through to the next loop.
        for (String pattern : parsePatterns) {
            try {
                LocalDate localDate = LocalDate.parse(dateString, DateTimeFormatter.ofPattern(pattern));
                return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
            } catch (Exception e) {
                // 尝试下一种模式
            }
        }

        // SimpleDateFormat fills missing fields with defaults, so "yyyy-MM" input yields the first
        // day of that month at midnight; if no pattern matches, null is returned.
        for (String pattern : parsePatterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                return sdf.parse(dateString);
            } catch (ParseException e) {
                // 尝试下一种模式
            }
        }

        System.out.println("无法解析日期字符串: " + dateString);
        return null;
    }


    /**
     * 计算两个时间的分钟差
     *
     * @param starTime
     * @param endTime
     */
    public static long dateDifferenceInMinutes(String starTime, String endTime) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // 创建 SimpleDateFormat 对象，并设置日期格式
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            // 将字符串解析为 Date 对象
            Date date1 = sdf.parse(starTime);
            Date date2 = sdf.parse(endTime);

            // 计算分钟差异
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(date1);
            cal2.setTime(date2);

            // 计算时间戳的差值（毫秒）
            long diff = cal1.getTimeInMillis() - cal2.getTimeInMillis();

            // 转换为分钟
            long differenceInMinutes = diff / (60 * 1000);


            // The result is start minus end, positive when starTime is later: 10:30:00 against
            // 10:00:00 on the same day gives 30, and integer division drops partial minutes, so 90
            // seconds gives 1.
            return differenceInMinutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so a 0 here cannot be told apart from two equal
        // times.
        return 0;
    }

    /**
     * 将字符串转换为Date格式
     *
     * @param dateString
     * @param formatString
     */
    public static Date stringToDate(String dateString, String formatString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        Date date = dateFormat.parse(dateString);
        return date;
    }

    /**
     * 将"MM-dd HH:mm"格式的字符串解析为日期后转为字符串
     */
    public static String stringToDate1(String s) {
        DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String d = null;
        try {
            // The result is Date.toString text, not the input format; with no year in the pattern
            // SimpleDateFormat uses 1970.
            d = String.valueOf(dateFormat.parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 按指定格式解析字符串，返回日期的字符串形式
     */
    public static String stringToTime(String string, String type) {
        String time = null;
        try {
            // Returns null when parsing fails, otherwise the Date.toString form of the parsed
            // value.
            time = String.valueOf(new SimpleDateFormat(type).parse(string));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param user_time
     * @return
     */
    public static Long timeToLong(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
            d = null;
        }
        // Epoch milliseconds of local midnight for the parsed day, or null when the string does
        // not match "yyyy-MM-dd".
        return d == null ? null : d.getTime();
    }

    /**
     * 将字符串转为时间戳
     *
     * @param user_time
     * @return
     */
    public static Long timeToLong(String user_time, String FormatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(FormatType);
        Date d;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
            d = null;
        }
        return d == null ? null : d.getTime();
    }

    /***
     * 将字符串转为时间戳
     * @param user_time
     * @return
     */
    public static Long timeToLong1(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType3);
        Date d;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
            d = null;
        }
        return d == null ? null : d.getTime();
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd");
        return format.format(new Date());
    }

    public static String getTimeStr() {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * 把日期转换为字符串
     */
    public static String dateToString(Date date, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }

    /**
     * 获取SimpleDateFormat
     *
     * @return SimpleDateFormat对象
     */
    public static SimpleDateFormat getDateFormat() {
        // Lazily creates this thread's formatter on first use; later calls on the same thread
        // return that same instance.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * 提取日期中的月和日，格式如 3月5日
     *
     * @return
     */
    public static String mouthAndDayString(String timeDes) {
        try {
            // The input must start with "yyyy-MM-dd"; a null, or a non-empty string shorter than
            // 10 characters, throws inside the try and also yields "".
            if (timeDes.length() == 0) {
                return "";
            }
            timeDes = timeDes.substring(0, 10);
            String mouth = timeDes.substring(5, 7);
            String day = timeDes.substring(8, 10);

            // Leading zeros are stripped, so "2024-03-05" becomes "3月5日".
            return mouth.replaceAll("^(0+)", "") + "月" + day.replaceAll("^(0+)", "") + "日";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 日期转换为标准类型
     *
     * @param dateTime
     * @return
     */
    public static String timeToNewType(String dateTime) {
        try {
            // The first four characters of today's "yyyy-MM-dd" are the current year; if that year
            // appears anywhere in dateTime, the year is left out of the output.
            if (dateTime.contains(DateUtil.getTime().subSequence(0, 4))) {
                return timeToNewType(dateTime, "MM/dd");
            } else {
                return timeToNewType(dateTime, "yyyy/MM/dd");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 日期转换类型
     *
     * @param oldFormat
     * @param newFormat
     * @return
     */
    public static String timeToNewType(String oldFormat, String newFormat) {
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(formatType3);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(formatType);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(newFormat);

        try {
            // Lengths over 10 are read as "yyyy-MM-dd HH:mm:ss" and shorter ones as "yyyy-MM-dd";
            // a string matching neither gives "".
            if (oldFormat.length() > 10) {
                Date date = simpleDateFormat3.parse(oldFormat);
                return simpleDateFormat2.format(date);
            } else {
                Date date = simpleDateFormat1.parse(oldFormat);
                return simpleDateFormat2.format(date);
            }
        } catch (ParseException e) {
            return "";
        }

    }


    public static Date parseDates(Object date) {
        if (date == null && "".equals(date)) {

        }
        return null;
    }

    /**
     * 将日期转为yyyy-MM-dd格式
     */
    public static String dateToString(Date data) {
        return new SimpleDateFormat("yyyy-MM-dd").format(data);
    }

    /**
     * 将字符串转为日期格式
     */
    public static Date stringToDate(String dateString) {

        DateFormat dateFormat;

        // Up to 12 characters is taken as a date only and anything longer as a date with time, so
        // "2024-03-05" uses the first pattern.
        if (dateString.length() <= 12) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }



        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 计算两个时间相差的分钟数
     * @param time1
     * @param time2
     * @return
     */
    public static int pastMinutes(Date time1, Date time2){
        DateFormat bf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str1 = bf.format(time1);
        String str2 = bf.format(time2);

        Date dt1 = time1;
        Date dt2 = time2;
        try {
            // Formatting and reparsing drops the milliseconds, so the difference counts only whole
            // seconds before the int cast truncates it to minutes; the result is time1 minus
            // time2.
            dt1 = bf.parse(str1);
            dt2 = bf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long l1 = dt1.getTime();
        Long l2 = dt2.getTime();
        int minutes = (int) ((l1 - l2)/(1000*60));
        return minutes;
    }

    /**
     * 计算从给定时间到当前时间经过的分钟数
     * @param time1
     * @return
     */
    public static long pastMinutes(Date time1){
        Date date = new Date();
        long diff = date.getTime()-time1.getTime();
        // Logs the raw millisecond difference before it is converted to whole minutes, now minus
        // time1.
        Log.d("successMainAd", String.valueOf(diff));
        return  diff/(1000*60);
    }


    /**
     * 判断是否为昨天
     */

    public static boolean isYesToday(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Starts as the current time, so a string that fails to parse compares as today and the
        // method returns false.
        Date date = new Date();

        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //获取今天
        Date today = new Date(System.currentTimeMillis());
        //处理以为单位的时差
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        //计算两个日期的时差
        long dateTimestamp = date.getTime() / (24 * 60 * 60 * 1000);
        long todayTimestamp = today.getTime() / (24 * 60 * 60 * 1000);
        long diff = todayTimestamp - dateTimestamp;

        return diff == 1;
    }

    public static String timeString2(String time) throws ParseException {
        if(IsToday(time)){
            // The input must be a "yyyy-MM-dd HH:mm..." string of at least 16 characters; 11 to 16
            // is the "HH:mm" part, so "2024-03-05 10:30:00" gives "10:30" today and "3月5日 10:30"
            // on other days.
            return time.substring(11,16);
        }
        //判断不是当前时间返回输入的时间
        return mouthAndDayString(time)+" "+time.substring(11,16);
    }

    /**
     * 将时间处理为时间线类似的格式
     */
    public static String timeString(String time) throws ParseException {
        if (IsToday(time)) {
            // Entries from today are passed to TimeBeforeUtil; other days show only the date.
            return  TimeBeforeUtil.format(stringToDate(time));
        }

        return dateToString(stringToDate(time), "yyyy-MM-dd");
    }

    /**
     * 将时间处理为时间线类似的格式
     */
    public static String timeString1(String time) throws ParseException {
        if (IsToday(time)) {
            // Characters 5 to 16 of "yyyy-MM-dd HH:mm..." are "MM-dd HH:mm", the same text the
            // formatted branch below produces.
            return time.substring(5, 16);
        }

        //判断不是当前时间返回输入的时间
        return dateToString(stringToDate(time), "MM-dd HH:mm" );
    }

    /**
     * 获取星期几 eg:星期四/星期五
     * @param dateStr
     * @return
     */
    public static String getWeekDay(String dateStr) {
        try {
            // Reads year, month and day by position, so the string must start with "yyyy-MM-dd";
            // any parse or length error falls back to weekDays[0].
            int year = Integer.valueOf(dateStr.substring(0, 4));
            int month = Integer.valueOf(dateStr.substring(5, 7));
            int day = Integer.valueOf(dateStr.substring(8, 10));
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            // Calendar months start at 0, so March (3) is stored as 2.
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, day);
            int index = c.get(Calendar.DAY_OF_WEEK);
            return weekDays[index];
        } catch (Exception e) {
            return weekDays[0];
        }
    }
}
