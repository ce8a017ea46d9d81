/*
 * Converts between 14-digit yyyyMMddHHmmss strings, Date, Calendar and display strings, and counts
 * days between such timestamps and now. Input text is parsed with dateTimeFormat or with the
 * per-thread formatter from compactFormatHolder, then written out with one of the static patterns.
 * Most string converters return an empty string when the input is empty or does not parse, and
 * they log the exception. Day counts use either a local end-of-today cutoff (daysSince) or day
 * indexes shifted to UTC+8 (daysAgo and dayIndex). The static SimpleDateFormat fields are shared
 * objects that every call reuses.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    /**
     * Each thread gets its own SimpleDateFormat, created on that thread's first get(), so parse
     * and format calls made through this holder never share a formatter instance across threads.
     */
    public final static class CompactDateFormatHolder extends ThreadLocal {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmmss");
        }
    }

    public static CompactDateFormatHolder compactFormatHolder = new CompactDateFormatHolder();

    private static final ThreadLocal millisFormatHolder = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmmssSSS");
        }
    };

    /**
     * This is the main parser for 14-digit timestamp strings and is used by most methods below. It
     * is one shared instance for all callers.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    public static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    private static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

    private static final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");

    private static final SimpleDateFormat secondFormat = new SimpleDateFormat("ss");

    public static SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");

    private static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy.MM");

    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

    public static SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");

    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    public static SimpleDateFormat compactTimeFormat = new SimpleDateFormat("HHmmss");

    public static SimpleDateFormat compactYearMonthFormat = new SimpleDateFormat("yyyyMM");

    public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM/dd HH:mm");

    /**
     * Index 0 is Sunday, so Calendar.DAY_OF_WEEK minus 1 selects the label.
     */
    public static final String[] chineseWeekdayNames = new String[]{
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    public static final String[] chineseMonthNames = new String[]{
            "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"
    };

    /**
     * Formats epoch milliseconds with the calling thread's own compact formatter.
     */
    public static String formatCompact(long timestamp) {
        Date date = new Date(timestamp);
        return ((DateFormat) compactFormatHolder.get()).format(date);
    }

    /**
     * Parse-then-reformat pattern used by the to* methods: empty input, or input that fails to
     * parse, gives "". Here the output is "MM/dd HH:mm".
     */
    public static String toMonthDayTime(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return monthDayTimeFormat.format(date);
    }

    /**
     * Returns 0 for empty or unparseable input. Dates after the end of today give a negative
     * count.
     */
    public static int daysSince(String datetime) {
        if (TextUtils.isEmpty(datetime)) return 0;
        double delta;
        try {
            Date date = ((DateFormat) compactFormatHolder.get()).parse(datetime);
            // Measuring up to 23:59:59 today means any time earlier today counts as 0 days ago,
            // and any time yesterday counts as 1. Milliseconds are left as they were.
            Calendar checkDate = Calendar.getInstance();
            checkDate.set(Calendar.HOUR_OF_DAY, 23);
            checkDate.set(Calendar.MINUTE, 59);
            checkDate.set(Calendar.SECOND, 59);
            long gap = checkDate.getTimeInMillis() - date.getTime();
            // The gap is divided by a float day length and floored. Example: a gap of 36 hours
            // gives 1.5, which is floored to 1.
            delta = Math.floor(gap / (1000 * 60 * 60 * 24f));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return (int) (long) delta;
    }

    public static String toDay(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return dayFormat.format(date);
    }

    public static String formatChineseDateTime(long ms) {
        // A zero timestamp is treated as "no value" and gives "" rather than the epoch.
        if (ms == 0) return "";
        Date date = new Date(ms);
        return chineseDateTimeFormat.format(date);
    }

    public static String now() {
        return ((DateFormat) compactFormatHolder.get()).format(new Date());
    }

    /**
     * The day is shifted through Calendar, so negative counts go back and month or year boundaries
     * roll over. The result is yyyyMMdd.
     */
    public static String compactDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        Date date = calendar.getTime();
        return compactDateFormat.format(date);
    }

    // Index of the day in UTC+8, counted in whole days since the epoch.
    public static long dayIndex(long millis) {
        // Example: millis 57,600,000 (16:00 UTC) plus 28,800,000 equals 86,400,000, which is index
        // 1. That is midnight starting day 1 in UTC+8.
        long offset = 8 * 60 * 60 * 1000;
        return (long) Math.floor((millis + offset) / (24 * 60 * 60 * 1000) * 1f);
    }

    public static long daysAgo(String datetime) {
        // The count is today's UTC+8 day index minus the past date's index. Example: 23:50
        // yesterday and 00:10 today give 1.
        long todayIndex = dayIndex(System.currentTimeMillis());

        long pastIndex;
        try {
            Date pastDate = dateTimeFormat.parse(datetime);
            pastIndex = dayIndex(pastDate.getTime());
        } catch (ParseException e) {
            // Text that does not parse is treated as today, which yields 0.
            pastIndex = todayIndex;
            e.printStackTrace();
        }
        return todayIndex - pastIndex;
    }

    /**
     * Returns the last day of the parsed month in the same 14-digit format, keeping the time of
     * day; for example, a February in a leap year gives day 29. Text that does not parse falls
     * back to the current month and current time.
     */
    public static String lastDayOfMonth(String datetime) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateTimeFormat.parse(datetime);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getActualMaximum accounts for month length and leap years, unlike a fixed table.
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxDate);
        Date d = calendar.getTime();
        String lastDayOfMonth = dateTimeFormat.format(d);
        return lastDayOfMonth;
    }

    /**
     * Compares only characters 8 to 12, which are HHmm in yyyyMMddHHmmss. The dates themselves are
     * ignored. Strings shorter than 12 characters give false.
     */
    public static boolean isSameHourMinute(String src, String dest) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) return false;
        if (src.length() < 12 || dest.length() < 12) return false;
        return src.substring(8, 12).equals(dest.substring(8, 12));
    }

    /**
     * Compares the first 8 characters, which are yyyyMMdd, as plain text without parsing.
     */
    public static boolean isSameDay(String src, String dest) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) return false;
        if (src.length() < 8 || dest.length() < 8) return false;
        return src.substring(0, 8).equals(dest.substring(0, 8));
    }

    public static String toChineseDate(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return chineseDateFormat.format(date);
    }

    // Shifts the parsed local time back by the zone and daylight-saving offsets; text that does
    // not parse gives null.
    public static Date stripTimeZoneOffset(String s) {
        Date date = null;
        try {
            date = dateTimeFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return null;
        long timeMillis = date.getTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        // The offsets are read at the parsed instant. For a zone at UTC+8 with no daylight saving,
        // the result is 8 hours earlier than the parsed instant.
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.DST_OFFSET) + zoneOffset));
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Despite the method name, the output is the "MM月dd日" month-day form, with "" for empty or
     * unparseable input.
     */
    public static String toCompactDate(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return chineseMonthDayFormat.format(date);
    }

    public static String monthName(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        String month = monthFormat.format(date);
        try {
            // The two-digit month is turned into an index. Example: "03" becomes 3, and entry 2 is
            // "三月".
            int monthNum = Integer.parseInt(month);
            return chineseMonthNames[monthNum - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback returns the numeric month text when the lookup fails.
        return month;
    }

    /**
     * A null Date gives "" instead of throwing.
     */
    public static String formatDateTime(Date date) {
        if (date == null) return "";
        return dateTimeFormat.format(date);
    }

    public static String toIsoDate(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return isoDateFormat.format(date);
    }

    public static String toHourMinute(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return hourMinuteFormat.format(date);
    }

    public static String toChineseMonthDayTime(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return chineseMonthDayTimeFormat.format(date);
    }

    public static String weekdayName(String datetime) {
        if (TextUtils.isEmpty(datetime)) return "";
        Date date = null;
        try {
            date = dateTimeFormat.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        return weekdayFormat.format(date);
    }

    /**
     * When the text does not parse, the returned Calendar still holds the current time, so callers
     * cannot tell failure apart from "now".
     */
    public static Calendar parseCalendar(String s) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(((DateFormat) compactFormatHolder.get()).parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }
}
