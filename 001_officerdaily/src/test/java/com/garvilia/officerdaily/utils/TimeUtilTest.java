/*
 * Checks the time helpers: parsing typed times, elapsed minutes between millisecond values,
 * formatting minute amounts, and moving an end time past midnight.
 */
package com.garvilia.officerdaily.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.sql.Time;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void parsesEveryTimeFormAndRejectsOthers() {
        // The colon, bare, dot and space forms all parse to 22:15; plain text and the empty string
        // give null.
        assertEquals("22:15", TimeUtil.getStringFromTime(TimeUtil.getTimeFromString("22:15")));
        assertEquals("22:15", TimeUtil.getStringFromTime(TimeUtil.getTimeFromString("2215")));
        assertEquals("22:15", TimeUtil.getStringFromTime(TimeUtil.getTimeFromString("22.15")));
        assertEquals("22:15", TimeUtil.getStringFromTime(TimeUtil.getTimeFromString("22 15")));
        assertNull(TimeUtil.getTimeFromString("late"));
        assertNull(TimeUtil.getTimeFromString(""));
    }

    @Test
    public void elapsedMinutesAreRoundedAndNeverNegative() {
        // 91500 - 1000 = 90500 ms, and 90500 / 60000 is about 1.508, which rounds to 1.51 at two
        // places; swapped arguments give 0.00, not a negative value.
        assertEquals(new BigDecimal("1.51"), TimeUtil.getElapsedTimeMinutes(1000, 91500));
        assertEquals(new BigDecimal("0.00"), TimeUtil.getElapsedTimeMinutes(91500, 1000));
        assertEquals(new BigDecimal("1.51"), TimeUtil.getTimeMinutes(90500));
    }

    @Test
    public void formatsElapsedAndEntryTimes() {
        assertEquals("1h 59m", TimeUtil.getFormattedElapsedTime(new BigDecimal("119")));
        // 1500 minutes is 1440 + 60, so one day and one hour; 45 minutes shows neither days nor
        // hours.
        assertEquals("1d:1h 0m", TimeUtil.getFormattedElapsedTime(new BigDecimal("1500")));
        assertEquals("45m", TimeUtil.getFormattedElapsedTime(new BigDecimal("45")));
        assertEquals("1d:23h 59m", TimeUtil.getFormattedElapsedTime(new BigDecimal("2879")));
        assertEquals("1d:23:59", TimeUtil.getFormattedEntryTime(new BigDecimal("2879")));
        // The entry form does not pad the minutes, so 65 becomes 1:5.
        assertEquals("1:5", TimeUtil.getFormattedEntryTime(new BigDecimal("65")));
        assertEquals("0:30", TimeUtil.getFormattedEntryTime(new BigDecimal("30")));
    }

    @Test
    public void endBeforeBeginFallsOnTheNextDay() {
        Time begin = TimeUtil.getTimeFromString("22:00");
        Time end = TimeUtil.getTimeFromString("06:00");
        // 22:00 to 06:00 moves the end to the next day, which gives 8 hours or 480.00 minutes; an
        // end that is not before the begin comes back as the very object passed in.
        Time next = TimeUtil.determineEndTime(begin, end);
        assertEquals(new BigDecimal("480.00"), TimeUtil.getElapsedTimeMinutes(begin.getTime(), next.getTime()));
        assertSame(begin, TimeUtil.determineEndTime(end, begin));
    }
}
