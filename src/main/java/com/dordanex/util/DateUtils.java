/*
 * Static date helpers built on Calendar, SimpleDateFormat and the commons-lang DateUtils; every
 * method except currentUtcTimestamp works in the device's default time zone.
 */
package com.dordanex.util;

import com.reporting.errors.ErrorReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Compares only day-of-year numbers and wraps a negative result by the length of day1's year:
	 * day1 on day 364 of a 365-day year and day2 on day 2 gives 2 - 364 = -362, plus 365 = 3.
	 */
	public static int daysBetween(Calendar day1, Calendar day2){
		int dayOne = day1.get(Calendar.DAY_OF_YEAR);
		int dayTwo = day2.get(Calendar.DAY_OF_YEAR);
		int result = dayTwo - dayOne;
		if (result < 0){
			if (isLeapYear(day1.get(Calendar.YEAR))) {
				result += 366;
			} else {
				result += 365;
			}
		}
		return result;
	}

	public static boolean isLeapYear(int year){
		// The instance starts at the current date with only the year replaced, so the year's
		// actual maximum day is 366 exactly when that year is a leap year.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		return cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
	}

	public static long minutesBetween(Date startDate, Date endDate) {
		// Integer division truncates toward zero before abs is taken, so 90 seconds in either
		// order gives 1.
		long interval = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
		return Math.abs(interval);
	}

	public static int fullYearsBetween(Date start, Date end) {
		Calendar startCal = Calendar.getInstance();
		startCal.setTime(start);
		Calendar endCal = Calendar.getInstance();
		endCal.setTime(end);
		int diff = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);

		// One is taken off when the end's month and day fall before the start's: start on month 5
		// day 15 and end ten years later on month 5 day 14 gives 10 - 1 = 9.
		if (startCal.get(Calendar.MONTH) > endCal.get(Calendar.MONTH) ||
			(startCal.get(Calendar.MONTH) == endCal.get(Calendar.MONTH) &&
					startCal.get(Calendar.DATE) > endCal.get(Calendar.DATE))) {
			diff--;
		}
		return diff;
	}

	public static String currentUtcTimestamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat.format(new Date()); // Find todays date
	}

	public static Date parseDate(String dateString, String parseFormat) {
		final SimpleDateFormat parser = new SimpleDateFormat(parseFormat);
		try {
			// The returned Date is discarded; the result is read from the formatter's calendar,
			// which the successful parse has set. A failed parse is logged and yields the current
			// time instead of null.
			parser.parse(dateString);
		} catch (ParseException e) {
			ErrorReporter.logException(e);
			return new Date();
		}
		return parser.getCalendar().getTime();
	}

	public static boolean isEarlyMorning(Date date) {
		GregorianCalendar dateCal = new GregorianCalendar();
		dateCal.setTime(date);
		return 7 > dateCal.get(Calendar.HOUR_OF_DAY);
	}

	public static Date previousDayIfEarly(Date date) {
		if (isEarlyMorning(date)) {
			GregorianCalendar dateCal = new GregorianCalendar();
			dateCal.setTime(date);
			// The time of day is kept, so 03:00 becomes 03:00 on the day before.
			dateCal.add(Calendar.DATE, -1);
			return dateCal.getTime();
		}
		return date;
	}

	public static Date startOfDay(Date date) {
		GregorianCalendar dateCal = new GregorianCalendar();
		dateCal.setTime(date);
		dateCal.set(Calendar.HOUR_OF_DAY, 0);
		dateCal.set(Calendar.MINUTE, 0);
		dateCal.set(Calendar.SECOND, 0);
		dateCal.set(Calendar.MILLISECOND, 0);
		return dateCal.getTime();
	}

	public static boolean isSameDay(Date date1, Date date2) {
		// Fully qualified because this class has the same simple name.
		return org.apache.commons.lang3.time.DateUtils.isSameDay(date1, date2);
	}
}
