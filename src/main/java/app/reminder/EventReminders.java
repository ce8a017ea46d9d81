package app.reminder;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.EventRemind;
import com.drasatro.zhiliao.data.model.Remind;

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
     * remindDate holds a list of strings, and each string is parsed as one EventRemind.
     */
    public static LinkedList<EventRemind> parseEventReminds(String remindDate) {
        LinkedList<EventRemind> result = new LinkedList<>();
        LinkedList<String> array = (LinkedList<String>) new q7.j().c(remindDate, new w7.a_2<LinkedList<String>>() {
        }.getType());
        for (String json : array) {
            EventRemind eventRemind = (EventRemind) (new q7.j().b(EventRemind.class, json));
            result.add(eventRemind);
        }
        return result;
    }

    /**
     * Returns an empty list when the event status is not 0 or the start or remind date is blank.
     * Each EventRemind produces a remind at the start time minus its frequency in its unit.
     */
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
        // occurrences, each advanced by Logger.nextRepeatDate.
        do {
            Iterator it = eventReminds.iterator();
            while (it.hasNext()) {
                EventRemind eventRemind = (EventRemind) it.next();
                Calendar calendar = DateUtils.parseCalendar(currentDate);
                Remind remind = new Remind();
                remind.setLinkedId(event.getLocalId());
                remind.setUserGuid(event.getUserGuid());
                int unit = eventRemind.getUnit();
                // Units: 4 is year, 8 month, 16 day, 32 hour, 8192 week, and anything else is
                // minutes. Example: unit 16 with frequency 1 and a start of the 10th at 09:00
                // gives the 9th at 09:00.
                int field = unit == 4 ? Calendar.YEAR :
                        unit == 8 ? Calendar.MONTH :
                                unit == 16 ? Calendar.DATE :
                                        unit == 32 ? Calendar.HOUR_OF_DAY :
                                                unit == 8192 ? Calendar.WEEK_OF_YEAR : Calendar.MINUTE;
                calendar.add(field, -eventRemind.getFrequency());
                remind.setRemindTime(DateUtils.formatCompact(calendar.getTimeInMillis()));
                // Duplicates are skipped only as far as Remind.equals treats them as equal.
                if (!reminds.contains(remind)) {
                    reminds.add(remind);
                }
            }
            currentDate = Logger.nextRepeatDate(event, currentDate);
            i++;
            if (i >= 7) {//截止七次提醒
                break;// 重复次数
            }

        } while (event.getRepeatType() != 0);
        return reminds;
    }
}
