/*
 * Converts between `java.sql.Time`/`Date` values, strings in several hour-minute layouts, and
 * elapsed durations given in milliseconds or minutes. Parsing tries the fixed patterns in
 * `validForms` in order. Formatting uses the shared `timeFormatterHHmm`. Duration formatters split
 * a minute count into years, days, hours and minutes by repeated division and remainder. Every
 * method is static and keeps no state beyond the formatters built at class load.
 */
package com.garvilia.officerdaily.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class TimeUtil {

	private static Logger log = Logger.getLogger(TimeUtil.class.getName());
	/**
	 * Used by both `getStringFromTime` overloads, so any change to its pattern changes their
	 * output.
	 */
	public static SimpleDateFormat timeFormatterHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * The order of this list is the order `getTimeFromString` tries the patterns, and the first
	 * one that parses wins.
	 */
	private static List<SimpleDateFormat> validForms = new ArrayList<SimpleDateFormat>();

	static {
		validForms.add(new SimpleDateFormat("HH:mm"));
		validForms.add(new SimpleDateFormat("HHmm"));
		validForms.add(new SimpleDateFormat("HH.mm"));
		validForms.add(new SimpleDateFormat("HH mm"));
	}

	/**
	 * A null `t` throws inside the try, is logged, and makes the method return null.
	 */
	public static String getStringFromTime(Time t) {
		String result = null;
		try {
			Date d = new Date(t.getTime());
			result = timeFormatterHHmm.format(d);
			log.debug("time = " + result);
		} catch (Exception e) {
			log.info("Time could not be formatted to String");
		}

		return result;
	}

	public static String getStringFromTime(Time t, boolean defaultToCurrentTime) {
		String result = null;
		// With the flag false, a null `t` fails in the try below and yields null rather than the
		// current time.
		if ((t == null) && defaultToCurrentTime) {
			t = new Time(System.currentTimeMillis());
		}

		try {
			Date d = new Date(t.getTime());
			result = timeFormatterHHmm.format(d);
			log.debug("time = " + result);
		} catch (Exception e) {
			log.info("Time could not be formatted to String", e);
		}

		return result;
	}

	public static Time determineEndTime(Time begin, Time end) {
		Time result = end;

		// An end earlier in the day than the begin is taken to fall on the next day: begin 22:00
		// and end 02:00 moves end forward 24 hours. Neither argument may be null, since nothing
		// here catches that.
		if (begin.after(end)) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(end.getTime());
			c.add(Calendar.DAY_OF_MONTH, 1);
			result = new Time(c.getTimeInMillis());
		}

		return result;
	}

	public static Time nearestMinuteTime(Time time) {

		long toomuchtime = System.currentTimeMillis();
		// A null argument means the current clock time is truncated instead.
		if (time != null) {
			toomuchtime = time.getTime();
		}
		// truncates to the whole minute
		toomuchtime = toomuchtime / 1000 / 60;
		return new Time(toomuchtime * 1000 * 60);
	}

	public static java.sql.Date adjustDate(Date toAdjust, int adjustVal) {

		Date result = toAdjust;
		// On any failure, such as a null date, the input is returned as given. A negative
		// `adjustVal` moves the date back, and `Calendar` carries over month and year ends.
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(toAdjust);
			c.add(Calendar.DAY_OF_MONTH, adjustVal);
			result = new java.sql.Date(c.getTimeInMillis());

		} catch (Exception e) {
			log.error("Exception occurred determining Date adjustment!");
		}

		return result;
	}

	public static Time getTimeFromString(String timeString) {
		Time t = null;
		if ((timeString != null) && (timeString.length() > 0)) {
			boolean found = false;
			// Once one pattern matches, `found` makes the later ones be skipped. Because
			// `parse(String)` needs only a leading match, trailing text is ignored. The result is
			// a time on the epoch day in the default zone, or null if the input is null, empty or
			// matches no pattern.
			for (SimpleDateFormat format : validForms) {
				if (!found) {
					try {
						t = new java.sql.Time(format.parse(timeString).getTime());
						found = true;
					} catch (ParseException pe1) {
					}
				}
			}
		}

		return t;
	}

	public static long getElapsedTime(long startTime, long endTime) {

		long timeDiff = 0;

		// Any non-positive stamp or a non-increasing pair yields 0, not a negative span.
		if ((startTime > 0) && (endTime > 0) && (endTime > startTime)) {
			timeDiff = endTime - startTime;
		}

		return timeDiff;
	}

	public static BigDecimal getElapsedTimeMinutes(long startTime, long endTime) {
		BigDecimal elapsedMinutes = new BigDecimal("0.00");
		BigDecimal startbd = new BigDecimal(startTime);
		BigDecimal endbd = new BigDecimal(endTime);
		BigDecimal secondInMillis = new BigDecimal("1000");
		BigDecimal minuteInMillis = secondInMillis.multiply(new BigDecimal("60.00"));
		BigDecimal timeDiff = new BigDecimal("0.00");

		if ((startTime > 0) && (endTime > 0) && (endTime > startTime)) {
			timeDiff = endbd.subtract(startbd);
			// Milliseconds over 60000 to two places, half up: 90,000 ms gives 1.50. When the guard
			// fails, 0.00 is returned.
			elapsedMinutes = timeDiff.divide(minuteInMillis, 2, RoundingMode.HALF_UP);
		}

		return elapsedMinutes;
	}

	public static BigDecimal getTimeMinutes(long longtime) {
		BigDecimal elapsedMinutes = new BigDecimal("0");
		BigDecimal longbd = new BigDecimal(longtime);
		BigDecimal secondInMillis = new BigDecimal("1000");
		BigDecimal minuteInMillis = secondInMillis.multiply(new BigDecimal("60"));

		BigDecimal timeDiff = new BigDecimal("0");

		try {
			// Unlike `getElapsedTimeMinutes` there is no guard, so negatives pass through: 150,000
			// gives 2.50 and -60,000 gives -1.00.
			timeDiff = longbd.divide(minuteInMillis, 2, RoundingMode.HALF_UP);
			elapsedMinutes = timeDiff;
		} catch (Exception e) {
			log.error("Error calculating minutes!", e);
		}

		return elapsedMinutes;
	}

	public static String getFormattedElapsedTime(BigDecimal bdMinutes) {

		BigDecimal elapsedYears = new BigDecimal("0");
		BigDecimal elapsedDays = new BigDecimal("0");
		BigDecimal elapsedHours = new BigDecimal("0.0");
		BigDecimal elapsedMinutes = new BigDecimal("0.0");
		String result = "";

		BigDecimal timeDiff = bdMinutes;
		BigDecimal hourInMinutes = new BigDecimal("60.0");
		BigDecimal dayInMinutes = hourInMinutes.multiply(new BigDecimal("24"));
		BigDecimal yearInMinutes = dayInMinutes.multiply(new BigDecimal("365"));

		// Each unit is tested against the original `bdMinutes`, while its quotient is taken from
		// what earlier steps left in `timeDiff`.
		if (bdMinutes.compareTo(yearInMinutes) > -1)
		{
			elapsedYears = timeDiff.divide(yearInMinutes, 2, RoundingMode.DOWN);
			timeDiff = timeDiff.remainder(yearInMinutes);
		}

		if (bdMinutes.compareTo(dayInMinutes) > -1)
		{
			elapsedDays = timeDiff.divide(dayInMinutes, 2, RoundingMode.DOWN);
			timeDiff = timeDiff.remainder(dayInMinutes);
		}

		if (bdMinutes.compareTo(hourInMinutes) > -1) {
			// The quotient is cut to two places and then by intValue below: 119 minutes gives 1.98,
			// printed as "1h 59m". 1500 minutes gives "1d:1h 0m".
			elapsedHours = timeDiff.divide(hourInMinutes, 2, RoundingMode.DOWN);
		}

		// The remainder keeps any fraction, and `intValue` drops it: 125.5 minutes gives hours
		// 2.09 and minutes 5.5, printed "2h 5m". Under 60 minutes only the minutes part is
		// printed, such as "45m".
		elapsedMinutes = timeDiff.remainder(hourInMinutes);

		if (elapsedYears.compareTo(BigDecimal.ZERO) == 1) {
			result += elapsedYears.intValue() + "y:";
		}

		if (elapsedDays.compareTo(BigDecimal.ZERO) == 1) {
			result += elapsedDays.intValue() + "d:";
		}

		if (elapsedHours.compareTo(BigDecimal.ZERO) == 1) {
			result += elapsedHours.intValue() + "h ";
		}

		result += elapsedMinutes.intValue() + "m";
		return result;
	}

	public static String getFormattedEntryTime(BigDecimal bdMinutes) {

		BigDecimal elapsedYears = new BigDecimal("0");
		BigDecimal elapsedDays = new BigDecimal("0");
		BigDecimal elapsedHours = new BigDecimal("00");
		BigDecimal elapsedMinutes = new BigDecimal("00");
		String result = "";

		BigDecimal timeDiff = bdMinutes;
		BigDecimal hourInMinutes = new BigDecimal("60.0");
		BigDecimal dayInMinutes = hourInMinutes.multiply(new BigDecimal("24"));
		BigDecimal yearInMinutes = dayInMinutes.multiply(new BigDecimal("365"));

		if (bdMinutes.compareTo(yearInMinutes) > -1)
		{
			elapsedYears = timeDiff.divide(yearInMinutes, 2, RoundingMode.DOWN);
			timeDiff = timeDiff.remainder(yearInMinutes);
		}

		if (bdMinutes.compareTo(dayInMinutes) > -1)
		{
			elapsedDays = timeDiff.divide(dayInMinutes, 2, RoundingMode.DOWN);
			timeDiff = timeDiff.remainder(dayInMinutes);
		}

		if (bdMinutes.compareTo(hourInMinutes) > -1) {
			elapsedHours = timeDiff.divide(hourInMinutes, 2, RoundingMode.DOWN);
		}

		elapsedMinutes = timeDiff.remainder(hourInMinutes);

		if (elapsedYears.compareTo(BigDecimal.ZERO) == 1) {
			result += elapsedYears.intValue() + "y:";
		}

		if (elapsedDays.compareTo(BigDecimal.ZERO) == 1) {
			result += elapsedDays.intValue() + "d:";
		}

		// Unlike `getFormattedElapsedTime`, hours are always printed, and minutes are not
		// zero-padded: 65 gives "1:5" and 30 gives "0:30".
		result += elapsedHours.intValue() + ":";
		result += elapsedMinutes.intValue();

		return result;
	}

	public static BigDecimal getMinutesFromTime(String hrs, String mins) {
		// Both strings must be valid decimal numbers, or the `BigDecimal` constructor throws.
		BigDecimal elapsedHours = new BigDecimal(hrs);
		BigDecimal elapsedMinutes = new BigDecimal(mins);

		BigDecimal time = new BigDecimal("0");
		BigDecimal hourInMinutes = new BigDecimal("60");
		// Only positive hours are counted, while minutes are added whatever their sign: "2","15"
		// gives 135 and "-1","30" gives 30.
		if (elapsedHours.compareTo(BigDecimal.ZERO) == 1) {
			time = elapsedHours.multiply(hourInMinutes);
		}
		time = time.add(elapsedMinutes);

		return time;
	}

	public static String getFormattedElapsedTime(long startTime, long endTime) {

		long timeDiff = 0;

		if ((startTime > 0) && (endTime > 0) && (endTime > startTime)) {
			timeDiff = endTime - startTime;
			long secondInMillis = 1000;
			long minuteInMillis = secondInMillis * 60;
			long hourInMillis = minuteInMillis * 60;
			long dayInMillis = hourInMillis * 24;
			long yearInMillis = dayInMillis * 365;

			String result = new String();
			// Years and seconds are split off but not printed. 90,061,000 ms (1 day, 1 hour, 1
			// minute, 1 second) prints as "1:1h 1m".
			long elapsedYears = timeDiff / yearInMillis;
			timeDiff = timeDiff % yearInMillis;
			long elapsedDays = timeDiff / dayInMillis;
			timeDiff %= dayInMillis;
			long elapsedHours = timeDiff / hourInMillis;
			timeDiff %= hourInMillis;
			long elapsedMinutes = timeDiff / minuteInMillis;
			timeDiff %= minuteInMillis;
			long elapsedSeconds = timeDiff / secondInMillis;

			if (elapsedDays > 0) {
				result += new Long(elapsedDays).intValue() + ":";
			}

			if (elapsedHours > 0) {
				result += new Long(elapsedHours).intValue() + "h ";
			}

			result += new Long(elapsedMinutes).intValue() + "m";

			return result;
		} else {
			return "";
		}
	}

	/**
	 * Each call builds new month-first formatters, so a caller may change one without affecting
	 * other callers.
	 */
	public static DateFormat[] getDateFormat() {
		DateFormat[] formats = { new SimpleDateFormat("MM/dd/yyyy"), new SimpleDateFormat("MM.dd.yyyy"), new SimpleDateFormat("MMddyyyy"), new SimpleDateFormat("MM-dd-yyyy") };
		return formats;
	}

	/**
	 * Unlike `validForms`, these patterns accept a dash separator but not a space or no separator.
	 */
	public static DateFormat[] getTimeFormat() {
		DateFormat[] formats = { new SimpleDateFormat("HH:mm"), new SimpleDateFormat("HH.mm"), new SimpleDateFormat("HH-mm") };
		return formats;
	}

}
