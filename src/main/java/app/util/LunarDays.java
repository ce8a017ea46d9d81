/*
 * Keeps one shared ChineseCalendar, which init creates, and uses it in getLunarDay to turn a
 * Gregorian yyyyMMdd date into the name of its lunar day. init must run first, and until it has
 * run every call returns "". getLunarDay reuses the calendar, setting a new time on each call.
 */
package app.util;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.text.ParseException;

/**
 * Chinese lunar day labels for the schedule widget, read from the platform's ChineseCalendar,
 * which exists from Android 7.0 (API 24); earlier versions get an empty label.
 */
public final class LunarDays {
    /**
     * Thirty names, one for each day of a lunar month. Lunar months have 29 or 30 days, so the
     * index day - 1 stays within 0 to 29.
     */
    private static final String[] DAY_NAMES = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    };

    private static ChineseCalendar calendar;

    public static void init() {
        // A repeat call keeps the first calendar. The SDK check keeps ChineseCalendar from being
        // created below API 24.
        if (calendar == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            calendar = new ChineseCalendar();
        }
    }

    /**
     * date is yyyyMMdd, e.g. "20240210" gives "初一". Returns "" before init, below API 24 or for
     * a date that does not parse.
     */
    public static String getLunarDay(String date) {
        if (calendar == null) {
            return "";
        }
        try {
            calendar.setTime(DateUtils.compactDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // DAY_OF_MONTH starts at 1, so lunar day 15 reads DAY_NAMES[14].
        return DAY_NAMES[calendar.get(ChineseCalendar.DAY_OF_MONTH) - 1];
    }
}
