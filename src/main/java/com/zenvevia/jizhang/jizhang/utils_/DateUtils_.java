/*
 * Static date helpers built on SimpleDateFormat and Calendar with the Chinese locale. The parsing
 * helpers return null or 0 instead of throwing. getGapCount and getRestTrialTermDays build on
 * them, so bad input yields 0 days. Methods without a year or date argument read the current time
 * on each call.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: 格式转换, 年月计算
 * 月份都从1开始(1月 = 1), 年月格式为"yyyy-MM"
 */
public class DateUtils_ {

    private static final String YEAR_MONTH = "yyyy-MM";

    public static String MillToString(long mill, String pattern) {
        // 0 is what StringToMill gives for no date: no text, not 1970.
        return mill == 0 ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(mill));
    }

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat per call, since instances are not safe to share between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败(空串, 格式不符)返回null
     */
    public static Date String2Date(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析失败返回0
     */
    public static long StringToMill(String time, String pattern) {
        Date date = String2Date(time, pattern);
        // 0 stands for "no date", which MillToString turns back into an empty string.
        return date == null ? 0 : date.getTime();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份, 1-12
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 月份补足两位: 4 -> "04"
     */
    public static String getMonth(int month) {
        return month < 10 ? "0" + month : "" + month;
    }

    /**
     * 今天是本月几号, 1-31
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getDateYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 本年本月, 如"2021-03"
     */
    public static String getYearAndMonth() {
        return MillToString(System.currentTimeMillis(), YEAR_MONTH);
    }

    /**
     * 今年第month月; 超出1-12时跨年: 0 -> 去年12月, 13 -> 明年1月
     */
    public static String getYearAndMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month so a day such as the 31st cannot roll over, e.g.
        // into March when month is 2.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return dateToString(calendar.getTime(), YEAR_MONTH);
    }

    /**
     * 上个月, 1月时为去年12月
     */
    public static String getYearAndLastMonth() {
        return getYearAndMonth(getMonth() - 1);
    }

    /**
     * 某年某月的天数, month 1-12
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields so only the year, the month and day 1 are set;
        // February of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthDays() {
        return getDaysByYearMonth(getYear(), getMonth());
    }

    /**
     * 本月day号是星期几, 如"周一"
     */
    public static String getWeekDay(int day) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 index into an array that starts with
        // 周日.
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个"yyyy-MM-dd"日期相差的天数(end - start); 任一无法解析时为0
     */
    public static int getGapCount(String startDate, String endDate) {
        Date start = String2Date(startDate, "yyyy-MM-dd");
        Date end = String2Date(endDate, "yyyy-MM-dd");
        if (start == null || end == null) {
            return 0;
        }
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes: a 23-hour day gives
        // 0.958, which rounds to 1 instead of truncating to 0.
        return (int) Math.round((end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * 今年某月的天数, month 1-12
     */
    public static int getMonthDays(int month) {
        return getDaysByYearMonth(getYear(), month);
    }

    /**
     * 试用期还剩的天数: 从今天(开始日期在今天之后时从开始日期)到结束日期; 任一无法解析时为0
     */
    public static int getRestTrialTermDays(String beginDate, String endDate) {
        Date begin = String2Date(beginDate, "yyyy-MM-dd");
        String today = dateToString(new Date(), "yyyy-MM-dd");
        // begin parses to midnight, so a begin date of today is not after now and counting starts
        // from today; only a future begin date is used as the start.
        if (begin != null && begin.after(new Date())) {
            return getGapCount(beginDate, endDate);
        }
        return getGapCount(today, endDate);
    }
}
