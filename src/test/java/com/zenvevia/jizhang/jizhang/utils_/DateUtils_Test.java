/*
 * Plain JUnit tests of DateUtils_: converting between strings, millis and Dates, how null, empty
 * or unparseable text comes back, month arithmetic across year ends, days per month, day gaps and
 * week-day names. Expected values for the current date are built the same way the code under test
 * must build them, so the tests pass in any month.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Date formats and the month/year arithmetic of the salary, tax and report screens. */
public class DateUtils_Test {

    /**
     * Pads the month to two digits, as in yyyy-MM: (2021, 3) gives "2021-03".
     */
    private static String yearMonth(int year, int month) {
        return year + "-" + (month < 10 ? "0" + month : "" + month);
    }

    @Test
    public void formatsConvertBothWays() {
        // the join date is shown as yyyy.MM.dd and sent as yyyy-MM-dd
        assertEquals("2021-03-05", DateUtils_.MillToString(DateUtils_.StringToMill("2021.03.05", "yyyy.MM.dd"), "yyyy-MM-dd"));
        // server times are reduced to their month
        assertEquals("2020-12", DateUtils_.MillToString(DateUtils_.StringToMill("2020-12-31 23:59:59", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM"));
        assertEquals("2021-03", DateUtils_.dateToString(DateUtils_.String2Date("2021-03", "yyyy-MM"), "yyyy-MM"));
        assertEquals(2021, DateUtils_.getDateYear(DateUtils_.String2Date("2021-03-15", "yyyy-MM-dd")));
        // text that does not parse
        assertNull(DateUtils_.String2Date("", "yyyy-MM-dd"));
        assertNull(DateUtils_.String2Date(null, "yyyy-MM-dd"));
        assertEquals(0, DateUtils_.StringToMill("abc", "yyyy-MM-dd"));
    }

    @Test
    public void monthArithmeticRollsOverTheYear() {
        int year = DateUtils_.getYear();
        int month = DateUtils_.getMonth();
        assertEquals(yearMonth(year, month), DateUtils_.getYearAndMonth());
        assertEquals(yearMonth(year, 3), DateUtils_.getYearAndMonth(3));
        // "last month" picked in January
        assertEquals(yearMonth(year - 1, 12), DateUtils_.getYearAndMonth(0));
        // Month 13 rolls forward into January of next year.
        assertEquals(yearMonth(year + 1, 1), DateUtils_.getYearAndMonth(13));
        // The expected value is worked out here as well, so the check holds in January too.
        String lastMonth = month == 1 ? yearMonth(year - 1, 12) : yearMonth(year, month - 1);
        assertEquals(lastMonth, DateUtils_.getYearAndLastMonth());
        assertEquals("04", DateUtils_.getMonth(4));
        assertEquals("11", DateUtils_.getMonth(11));
    }

    @Test
    public void daysInMonthFollowLeapYears() {
        assertEquals(29, DateUtils_.getDaysByYearMonth(2020, 2));
        assertEquals(28, DateUtils_.getDaysByYearMonth(2021, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year. 2000 is divisible by
        // 400, so it is.
        assertEquals(28, DateUtils_.getDaysByYearMonth(1900, 2));
        assertEquals(29, DateUtils_.getDaysByYearMonth(2000, 2));
        assertEquals(30, DateUtils_.getDaysByYearMonth(2021, 4));
        assertEquals(31, DateUtils_.getDaysByYearMonth(2021, 12));
        assertEquals(DateUtils_.getDaysByYearMonth(DateUtils_.getYear(), DateUtils_.getMonth()), DateUtils_.getCurrentMonthDays());
    }

    @Test
    public void gapCountIsDaysBetweenDates() {
        assertEquals(30, DateUtils_.getGapCount("2021-03-01", "2021-03-31"));
        // 2020 is a leap year, so the full year spans 366 days.
        assertEquals(366, DateUtils_.getGapCount("2020-01-01", "2021-01-01"));
        // the probation picker writes months and days without leading zeros
        assertEquals(91, DateUtils_.getGapCount("2021-1-1", "2021-4-2"));
        // The gap is negative when the end date comes before the start date.
        assertEquals(-1, DateUtils_.getGapCount("2021-03-02", "2021-03-01"));
        // no probation period set
        assertEquals(0, DateUtils_.getGapCount("", ""));
        assertEquals(0, DateUtils_.getGapCount(null, "2021-03-01"));
    }

    @Test
    public void weekDayOfThisMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar counts Sunday as 1, so DAY_OF_WEEK − 1 indexes the names from 周日.
        assertEquals(names[c.get(java.util.Calendar.DAY_OF_WEEK) - 1], DateUtils_.getWeekDay(1));
        // seven days later is the same week day
        assertEquals(DateUtils_.getWeekDay(1), DateUtils_.getWeekDay(8));
        // Two consecutive days always fall on different week days.
        assertEquals(false, DateUtils_.getWeekDay(1).equals(DateUtils_.getWeekDay(2)));
    }
}
