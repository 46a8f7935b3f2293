/*
 * Checks TimeBeforeUtil.friendlyTime's three formats by building times relative to now in the
 * default calendar, and checks that DateUtil.checkDateRange treats a range whose two ends are the
 * same month-day as holding just that day.
 */
package com.prinevio.kjj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message and dynamic lists show a creation time as clock time today, month/day this year, the full date before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeBeforeUtilTest {

    @Test
    public void friendlyTimeShortensByDay() {
        Calendar today = Calendar.getInstance();
        // Only hour and minute change, so the date stays today and only the zero-padded clock time
        // is expected.
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 5);
        assertEquals("09:05", TimeBeforeUtil.friendlyTime(today.getTime()));

        Calendar thisYear = (Calendar) today.clone();
        // Stepping back a day from the year's first day would leave the year, so on that day the
        // test steps forward; on every other day it steps back.
        thisYear.add(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR) == 1 ? 1 : -1);
        assertEquals(String.format("%02d/%02d", thisYear.get(Calendar.MONTH) + 1, thisYear.get(Calendar.DAY_OF_MONTH)),
                TimeBeforeUtil.friendlyTime(thisYear.getTime()));

        Calendar before = Calendar.getInstance();
        // This date lies in an earlier year, so the full year/month/day form is expected.
        before.set(2019, Calendar.MARCH, 4, 9, 5);
        assertEquals("2019/03/04", TimeBeforeUtil.friendlyTime(before.getTime()));
    }

    /** A one-day range holds that day only. */
    @Test
    public void aOneDayRangeHoldsThatDayOnly() {
        Calendar day = Calendar.getInstance();
        // set changes only year, month and day, and the range ends carry no year, so only month
        // and day decide the result.
        day.set(2026, Calendar.MARCH, 15);
        assertTrue(DateUtil.checkDateRange("3-15", "3-15", day.getTime()));
        day.set(2026, Calendar.MARCH, 16);
        assertFalse(DateUtil.checkDateRange("3-15", "3-15", day.getTime()));
    }
}
