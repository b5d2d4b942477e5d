/*
 * Extends the platform calendar widget so it opens on the current day, can start its weeks on
 * Monday, and reports the year and month of the selected date.
 */
package com.zenvevia.jizhang.jizhang.calendar_view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * 考勤日历：系统的月历，可改成周一开头，并给出当前选中日期的年和月。
 */
public class CalendarView extends android.widget.CalendarView {

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 打开时停在今天
        setDate(System.currentTimeMillis());
    }

    public void setWeekStarWithMon() {
        setFirstDayOfWeek(Calendar.MONDAY);
    }

    public int getCurYear() {
        // Calendar.getInstance() uses the default time zone, so the year follows the device's zone
        // for the millis that getDate() returns.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDate());
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public int getCurMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDate());
        // Calendar.MONTH counts from 0, so January gives 0 and the +1 makes it 1, and December
        // gives 11 and returns 12.
        return calendar.get(Calendar.MONTH) + 1;
    }
}
