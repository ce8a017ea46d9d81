/*
 * Holds a fixed set of SimpleDateFormat patterns as static fields. Only chineseDateFormat
 * ("yyyy年MM月dd日") and compactFormat ("yyyyMMddHHmmss") are public and reachable from other
 * classes. Those two are non-final, shared instances, so every caller uses the same formatter
 * object and any reassignment is seen everywhere.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public final class DateFormats {
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    private static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    private static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

    private static final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");

    private static final SimpleDateFormat secondFormat = new SimpleDateFormat("ss");

    /**
     * "EEEE" prints the full weekday name in the device's default locale.
     */
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy.MM");

    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

    /**
     * Gives the same 14-digit layout that DateUtils uses for its timestamp strings.
     */
    public static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
}
