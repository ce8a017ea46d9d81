/*
 * Turns an event's stored remind offsets into concrete Remind rows and steps event dates through
 * their repeat rules. buildReminds decodes the event's remindDate with parseEventReminds. For each
 * occurrence it subtracts every offset from that occurrence's start. It then asks nextRepeatDate
 * for the next start, until seven occurrences are done or the event does not repeat.
 * nextRepeatDate reads the repeat type, plus the Repeat JSON for custom rules, and shifts the
 * compact date string by calendar fields; repeatName maps the same types to labels.
 */
package app.reminder;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.enums.RepeatType;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.EventRemind;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.data.model.Repeat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.log.Logger;
import app.util.DateUtils;

public final class EventReminders {
    public static final int DEFAULT_VALUE = 0;
    /**
     * remindDate is a JSON array of strings, each of which is itself a JSON EventRemind, so it is
     * decoded in two passes; the array order is kept in the result.
     */
    public static LinkedList<EventRemind> parseEventReminds(String remindDate) {
        LinkedList<EventRemind> result = new LinkedList<>();
        LinkedList<String> array = (LinkedList<String>) new com.google.gson.Gson().fromJson(remindDate, new com.google.gson.reflect.TypeToken<LinkedList<String>>() {
        }.getType());
        for (String json : array) {
            EventRemind eventRemind = (EventRemind) (new com.google.gson.Gson().fromJson(json, EventRemind.class));
            result.add(eventRemind);
        }
        return result;
    }

    public static ArrayList buildReminds(Event event) {
        ArrayList reminds = new ArrayList();
        // 是否需要提醒的
        if (event.getEventStatus() != 0) {
            return reminds;
        }
        // 开始时间
        String currentDate = event.getTargetDateStart();
        // 取出事件相关联的提醒
        String reminddate = event.getRemindDate();
        Logger.log("j", "reminddate:"+reminddate);
        if (TextUtils.isEmpty(currentDate) || TextUtils.isEmpty(reminddate)) {
            return reminds;
        }
        int i = 0;
        List eventReminds = parseEventReminds(reminddate);
        // Non-repeating events (repeatType 0) pass through once. Repeating events get at most 7
        // occurrences, each advanced by nextRepeatDate.
        do {
            Iterator it = eventReminds.iterator();
            while (it.hasNext()) {
                EventRemind eventRemind = (EventRemind) it.next();
                // The start is parsed again for every offset because calendar.add changes the
                // Calendar in place; a shared one would stack the offsets of earlier reminds.
                Calendar calendar = DateUtils.parseCalendar(currentDate);
                Remind remind = new Remind();
                remind.setLinkedId(event.getLocalId());
                remind.setUserGuid(event.getUserGuid());
                int unit = eventRemind.getUnit();
                // Units 4, 8, 16, 32 and 8192 select year, month, day, hour and week, and any
                // other unit counts minutes; the frequency is subtracted, so unit 32 with
                // frequency 2 on a 09:00 start gives a remind at 07:00.
                int field = unit == 4 ? Calendar.YEAR :
                        unit == 8 ? Calendar.MONTH :
                                unit == 16 ? Calendar.DATE :
                                        unit == 32 ? Calendar.HOUR_OF_DAY :
                                                unit == 8192 ? Calendar.WEEK_OF_YEAR : Calendar.MINUTE;
                calendar.add(field, -eventRemind.getFrequency());
                remind.setRemindTime(DateUtils.formatCompact(calendar.getTimeInMillis()));
                // contains uses Remind's equals, so a remind it judges equal is added once; this
                // matters when nextRepeatDate returns the date unchanged and each later pass
                // repeats the first pass's times.
                if (!reminds.contains(remind)) {
                    reminds.add(remind);
                }
            }
            currentDate = nextRepeatDate(event, currentDate);
            i++;
            if (i >= 7) {//截止七次提醒
                break;// 重复次数
            }

        } while (event.getRepeatType() != 0);
        return reminds;
    }

    /**
     * The occurrence after date under the event's repeat rule, both in the compact format. Custom
     * rules (type 6) use the units of types 1 to 4 with their frequency, and weekly rules with
     * target weekdays (0 is Sunday) step to the next listed day, skipping frequency - 1 weeks at
     * each new week. Type 0, or a custom rule without JSON, returns date unchanged.
     */
    public static String nextRepeatDate(Event event, String date) {
        Calendar calendar = DateUtils.parseCalendar(date);
        int type = event.getRepeatType();
        int frequency = 1;
        String target = null;
        // Custom rules take type, frequency and target from the Repeat JSON; other types keep
        // frequency 1 and no target, so the weekly case then just adds one week.
        if (type == RepeatType.CUSTOM) {
            if (TextUtils.isEmpty(event.getRepeatJson())) {
                return date;
            }
            Repeat repeat = new com.google.gson.Gson().fromJson(event.getRepeatJson(), Repeat.class);
            type = repeat.getType();
            frequency = repeat.getFrequency();
            target = repeat.getTarget();
        }
        switch (type) {
            case RepeatType.DAILY:
                calendar.add(Calendar.DATE, frequency);
                break;
            case RepeatType.WEEKLY:
                // The digit check ensures at least one weekday 0 to 6 is listed, so the loop ends.
                // Example: target "1,3", frequency 2, from a Wednesday: Thursday to Saturday fail,
                // Sunday jumps one more week, and the Monday after it matches, 12 days on.
                if (target != null && target.matches(".*[0-6].*")) {
                    do {
                        calendar.add(Calendar.DATE, 1);
                        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            calendar.add(Calendar.WEEK_OF_YEAR, frequency - 1);
                        }
                    } while (!target.contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1)));
                } else {
                    calendar.add(Calendar.WEEK_OF_YEAR, frequency);
                }
                break;
            case RepeatType.MONTHLY:
                calendar.add(Calendar.MONTH, frequency);
                // endOfMonth keeps a start day past the 28th, so a short month does not move the
                // later occurrences to an earlier day.
                if (!TextUtils.isEmpty(event.getEndOfMonth())) {
                    // Example: endOfMonth "31" from January 31 gives February 28 in a non-leap
                    // year, and the next call moves March 28 back to 31.
                    int day = Integer.parseInt(event.getEndOfMonth());
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                break;
            case RepeatType.YEARLY:
                calendar.add(Calendar.YEAR, frequency);
                break;
            case RepeatType.WORKDAY:
                // Frequency is not used here; each call steps past Saturday and Sunday, so a
                // Friday goes to the Monday.
                do {
                    calendar.add(Calendar.DATE, 1);
                } while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                        || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
                break;
            default:
                return date;
        }
        return DateUtils.formatCompact(calendar.getTimeInMillis());
    }

    /**
     * The label RepeatBinder lists for each repeat type; 0 and unknown types read "无".
     */
    public static String repeatName(int repeatType) {
        switch (repeatType) {
            case RepeatType.DAILY:
                return "每天";
            case RepeatType.WEEKLY:
                return "每周";
            case RepeatType.MONTHLY:
                return "每月";
            case RepeatType.YEARLY:
                return "每年";
            case RepeatType.WORKDAY:
                return "工作日（周一至周五）";
            case RepeatType.CUSTOM:
                return "自定义";
            default:
                return "无";
        }
    }
}
