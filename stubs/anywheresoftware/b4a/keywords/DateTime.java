// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.DateTime: written here from its callers, not the maker's code.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import anywheresoftware.b4a.BA;

/** Ticks (milliseconds since 1970) and their parsing, in the device's time zone. */
public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = pattern;
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = pattern;
	}

	/** Parses with the DateFormat; fields out of range are errors. */
	public static long DateParse(String date) throws ParseException {
		return parse(dateFormat, date);
	}

	/** Parses the date with the DateFormat and the time with the TimeFormat. */
	public static long DateTimeParse(String date, String time) throws ParseException {
		return parse(dateFormat + " " + timeFormat, date + " " + time);
	}

	private static long parse(String pattern, String text) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern, BA.cul);
		format.setLenient(false);
		return format.parse(text).getTime();
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
