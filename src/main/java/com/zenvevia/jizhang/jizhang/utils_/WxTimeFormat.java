/*
 * Formats a millisecond timestamp relative to the current moment in the default time zone. It
 * compares the timestamp's calendar year and day with today's and yesterday's, picks one of four
 * patterns, and leaves the formatting to DateUtils_.MillToString.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import java.util.Calendar;

/**
 * 仿微信的时间显示: 今天"HH:mm", 昨天"昨天 HH:mm", 今年"MM-dd HH:mm", 更早"yyyy-MM-dd HH:mm"
 */
public class WxTimeFormat {

    public static String getYesterday(long mill) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(mill);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add also rolls back the month and year, so on the first day of a year yesterday
        // carries the previous year and is still matched as 昨天.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(time, today)) {
            return DateUtils_.MillToString(mill, "HH:mm");
        }
        if (isSameDay(time, yesterday)) {
            return "昨天 " + DateUtils_.MillToString(mill, "HH:mm");
        }
        // Every other day of this year, future days included, gets the month-and-day pattern.
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return DateUtils_.MillToString(mill, "MM-dd HH:mm");
        }
        return DateUtils_.MillToString(mill, "yyyy-MM-dd HH:mm");
    }

    /**
     * 消息和审批进度的时间, 与getYesterday同一种显示
     */
    public static String getNewChatTime(long mill) {
        return getYesterday(mill);
    }

    /**
     * Both fields must match, because the same day-of-year number comes round again every year.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
