package server.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formats and helpers. Screen forms are dd/MM/yyyy and HH:mm(:ss); "DBase" is
 * yyyyMMdd (file names, numeric compares); "DateBase"/"DateTimeBase" is yyyy-MM-dd (HH:mm:ss), the
 * form the Master Time API and the face readers take. The shared formats are only read by
 * callers; the helpers here use their own instances.
 */
public class DatetimeUtil {

	/**
	 * These shared formats are lenient, unlike parse below. A caller parsing with them accepts
	 * "32/01/2024" and gets 01/02/2024.
	 */
	public static final SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
	public static final SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
	public static final SimpleDateFormat formatDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
	public static final SimpleDateFormat formatDBase = new SimpleDateFormat("yyyyMMdd", Locale.US);
	public static final SimpleDateFormat formatDateTimeBase = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	/** Terminal set-date-time payload, the same order as the manual fields: ddMMyyyyHHmmss. */
	public static final SimpleDateFormat formatDt = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
	public static final SimpleDateFormat formatDtTitle = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

	/**
	 * A new instance is made for every call, so concurrent calls never share SimpleDateFormat
	 * state.
	 */
	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** Strict parse of the whole text; null when it does not fit. */
	private static Date parse(String pattern, String text) {
		if (text == null)
			return null;
		SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.US);
		fmt.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = fmt.parse(text.trim(), pos);
		// The index check rejects trailing text: "05/03/2024x" gives null. Non-lenient parsing
		// rejects "31/02/2024".
		if (date == null || pos.getIndex() != text.trim().length())
			return null;
		return date;
	}

	public static boolean isValidateFormat(String text, SimpleDateFormat format) {
		// Only the pattern is taken from format, so its leniency and time zone play no part.
		return parse(format.toPattern(), text) != null;
	}

	public static String getCurrentDate() {
		return format("dd/MM/yyyy", new Date());
	}

	public static String getCurrentDateTime() {
		return format("dd/MM/yyyy HH:mm:ss", new Date());
	}

	public static String getCurrentDateBase() {
		return format("yyyy-MM-dd", new Date());
	}

	public static String getCurrentDateTimeMsLog() {
		return format("yyyy-MM-dd HH:mm:ss.SSS", new Date());
	}

	public static String getCurrentTimeShort() {
		return format("HH:mm", new Date());
	}

	/** {dd, MM, yyyy, HH, mm, ss} of now. */
	public static String[] getCurrentDateArray() {
		// Commas act as separators in the pattern, so the split always yields six parts.
		return format("dd,MM,yyyy,HH,mm,ss", new Date()).split(",");
	}

	/** Month number "03" -> "Mar"; null when not 1 to 12. */
	public static String getMonthMMM(String month) {
		Date date = parse("MM", month);
		return (date == null) ? null : format("MMM", date);
	}

	/** "05/03/2024" -> "2024-03-05"; "" when it is not a date. */
	public static String dateToDateBaseFormat(String date) {
		Date d = parse("dd/MM/yyyy", date);
		return (d == null) ? "" : format("yyyy-MM-dd", d);
	}

	/**
	 * yyyyMMdd[HHmmss] (separators allowed) to "dd/MM/yyyy", or with withTime to
	 * "dd/MM/yyyy HH:mm:ss"; "" when it is not a date.
	 */
	public static String dateTimeBaseToDateTimeFormat(String data, boolean withTime) {
		String digits = (data == null) ? "" : data.replaceAll("[^0-9]", "");
		if (withTime) {
			// Exactly 14 digits are required: "2024-03-05 08:30:15" strips to 20240305083015.
			Date d = (digits.length() == 14) ? parse("yyyyMMddHHmmss", digits) : null;
			return (d == null) ? "" : format("dd/MM/yyyy HH:mm:ss", d);
		}
		// Only the first 8 digits are read, so any time part is dropped.
		Date d = (digits.length() >= 8) ? parse("yyyyMMdd", digits.substring(0, 8)) : null;
		return (d == null) ? "" : format("dd/MM/yyyy", d);
	}

	/** True when start (dd/MM/yyyy) is not after end; false also when either is no date. */
	public static boolean compareDate(String start, String end) {
		Date st = parse("dd/MM/yyyy", start);
		Date ed = parse("dd/MM/yyyy", end);
		return st != null && ed != null && !st.after(ed);
	}

	/** dd/MM/yyyy dates: 0 when date1 is after date2 or either is no date, 1 when equal, 2 when before. */
	public static int compareDateToInt(String date1, String date2) {
		Date d1 = parse("dd/MM/yyyy", date1);
		Date d2 = parse("dd/MM/yyyy", date2);
		if (d1 == null || d2 == null || d1.after(d2))
			return 0;
		return d1.equals(d2) ? 1 : 2;
	}

	/**
	 * Fields of a slot, first half the start and second half the end (HH,mm,HH,mm or
	 * HH,mm,ss,HH,mm,ss): true when the start is not after the end.
	 */
	public static boolean compareTime(String[] time) {
		try {
			int half = time.length / 2;
			StringBuilder start = new StringBuilder();
			StringBuilder end = new StringBuilder();
			for (int i = 0; i < half; i++) {
				// Each field is padded to two digits before joining: {"8","5","17","0"} compares
				// 0805 with 1700. Null or non-numeric fields land in the catch and give false.
				start.append(StringUtil.padStr(time[i].trim(), 2, '0', true));
				end.append(StringUtil.padStr(time[half + i].trim(), 2, '0', true));
			}
			return Long.parseLong(start.toString()) <= Long.parseLong(end.toString());
		} catch (Exception e) {
			return false;
		}
	}

	/** Milliseconds from time1 to time2 (both dd/MM/yyyy HH:mm:ss); 0 when either is no date. */
	public static int checkTimeDiff(String time1, String time2) {
		Date t1 = parse("dd/MM/yyyy HH:mm:ss", time1);
		Date t2 = parse("dd/MM/yyyy HH:mm:ss", time2);
		if (t1 == null || t2 == null)
			return 0;
		long diff = t2.getTime() - t1.getTime();
		// The value is clamped to the int range, which is about 24.8 days either way.
		return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, diff));
	}

	/** Days from start to end, both ddMMyyyy (separators allowed); 0 when either is no date. */
	public static int daysBetween(String start, String end) {
		Date st = parse("ddMMyyyy", start == null ? null : start.replaceAll("[^0-9]", ""));
		Date ed = parse("ddMMyyyy", end == null ? null : end.replaceAll("[^0-9]", ""));
		if (st == null || ed == null)
			return 0;
		// Rounding absorbs a 23- or 25-hour day at a daylight-saving change, so it still counts as
		// one day.
		return (int) Math.round((ed.getTime() - st.getTime()) / (24.0 * 60 * 60 * 1000));
	}

	/** date moved by the given days, months and years, in pattern. */
	public static String increaseDate(String pattern, Date date, int day, int month, int year) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Years, then months, then days: 31/01/2024 plus 1 month is clamped to 29/02/2024, and 1
		// day more gives 01/03/2024.
		cal.add(Calendar.YEAR, year);
		cal.add(Calendar.MONTH, month);
		cal.add(Calendar.DAY_OF_MONTH, day);
		return format(pattern, cal.getTime());
	}

	/** "23:59" plus 0 hours 2 minutes -> "00:01"; the text unchanged when it is no HH:mm. */
	public static String increaseTimetoMinute(String time, int hour, int minute) {
		Date t = parse("HH:mm", time);
		if (t == null)
			return time;
		// Only HH:mm is formatted, so the result wraps past midnight. Negative values move the
		// time backwards.
		return format("HH:mm", new Date(t.getTime() + (hour * 60L + minute) * 60 * 1000));
	}

	public static boolean checkHour(String hour) {
		return inRange(hour, 23);
	}

	public static boolean checkMinute(String minute) {
		return inRange(minute, 59);
	}

	private static boolean inRange(String value, int max) {
		try {
			// A null value throws here and is caught, giving false.
			int v = Integer.parseInt(value.trim());
			return v >= 0 && v <= max;
		} catch (Exception e) {
			return false;
		}
	}
}
