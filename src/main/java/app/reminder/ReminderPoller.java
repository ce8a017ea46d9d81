/*
 * Drives reminder polling: call, invoked with each tick count, logs it and returns an Observable
 * backed by a MissedPollLoader sharing this poller's lastPollTime. queryDueReminders, called by
 * that loader, appends the Remind rows due at one calendar minute to a caller-owned list. It
 * matches the exact minute when BaseActivity.privacyChecked is set and a wider window otherwise.
 */
package app.reminder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.RemindDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.log.Logger;
import app.ui.base.BaseActivity;
import app.util.DateUtils;
import rx.Observable;
import rx.functions.Func1;

public final class ReminderPoller implements Func1 {
    /**
     * Starts at App.startTime, which MissedPollLoader updates after each run, so a new poller
     * resumes where the last one stopped.
     */
    public long lastPollTime = App.startTime;

    public static void queryDueReminders(ReminderPoller poller, ArrayList out, Calendar calendar) {
        String message;
        if (BaseActivity.privacyChecked) {
            // 前台就准时提醒
            String timeString = DateUtils.formatCompact(calendar.getTimeInMillis());
            if (!DateUtils.isSameHourMinute(timeString, NotificationHelper.lastDailyNoticeTime)) {
                // The pattern has eight single-character wildcards before characters 8 to 11 of
                // the time, so daily rows match on those characters whatever their first eight
                // are; only type 1 with status 1 is included.
                out.addAll(App.getRemindDao().queryBuilder().where(RemindDao.Properties.RemindTime.like("________" + timeString.substring(8, 12) + "%")).where(RemindDao.Properties.Type.eq(1)).where(RemindDao.Properties.Status.eq(1)).list());
            }
            // Event reminds (type 0) must match the first 12 characters and the current user's
            // guid condition.
            out.addAll(App.getRemindDao().queryBuilder().where(RemindRepository.userGuidCondition()).where(RemindDao.Properties.RemindTime.like(timeString.substring(0, 12) + "%")).where(RemindDao.Properties.Type.eq(0)).list());
            // out may already hold rows from earlier minutes of a catch-up, so this tests the
            // combined list.
            if (out.size() <= 0) return;
            message = "前台就准时提醒：" + timeString;
        } else {
            // 后台就把当前时间的正负两分钟的提醒都筛选出来
            ArrayList<String> tts = new ArrayList();
            Calendar nowcdar = Calendar.getInstance();
            nowcdar.setTimeInMillis(calendar.getTimeInMillis());
            // Builds five compact times, from two minutes before to two after the given minute; t0
            // is that minute itself.
            nowcdar.add(Calendar.MINUTE, -2);
            String t2 = DateUtils.formatCompact(nowcdar.getTimeInMillis());
            nowcdar.add(Calendar.MINUTE, 1);
            String t1 = DateUtils.formatCompact(nowcdar.getTimeInMillis());
            nowcdar.add(Calendar.MINUTE, 1);
            String t0 = DateUtils.formatCompact(nowcdar.getTimeInMillis());
            nowcdar.add(Calendar.MINUTE, 1);
            String t_1 = DateUtils.formatCompact(nowcdar.getTimeInMillis());
            nowcdar.add(Calendar.MINUTE, 1);
            String t_2 = DateUtils.formatCompact(nowcdar.getTimeInMillis());

            tts.add(t2);
            tts.add(t1);
            tts.add(t0);
            tts.add(t_1);
            tts.add(t_2);

            if (!DateUtils.isSameHourMinute(t0, NotificationHelper.lastDailyNoticeTime)) {
                for (String tt0 : tts) {
                    // Daily reminds match only the current minute; missed minutes are covered by catch-up.
                    if (!tt0.equals(t0)) continue;
                    out.addAll(App.getRemindDao().queryBuilder().where(RemindDao.Properties.RemindTime.like("________" + tt0.substring(8, 12) + "%")).where(RemindDao.Properties.Type.eq(1)).where(RemindDao.Properties.Status.eq(1)).list());
                }
            }
            // Event reminds are taken as a range from t2's first 12 characters plus "00" to t_2's
            // plus "59", covering the whole five-minute window.
            out.addAll(App.getRemindDao().queryBuilder().where(RemindRepository.userGuidCondition()).where(RemindDao.Properties.RemindTime.ge(t2.substring(0, 12) + "00"), RemindDao.Properties.RemindTime.le(t_2.substring(0, 12) + "59")).where(RemindDao.Properties.Type.eq(0)).list());
            if (out.size() <= 0)
            	return;
            message = "后台就把当前时间的正负两分钟的提醒都筛选出来：" + out.size() + "  当前时间：" + t0;
        }
        Logger.log("KeepAlive", message);
    }

    @Override
    public final Object call(Object o) {
        Long tick = (Long) o;
        Logger.log("KeepAlive", "time：" + DateUtils.timeFormat.format(new Date()) + "\t\t循环次数：" + tick + "\t\t前台状态：" + BaseActivity.privacyChecked);
        return Observable.create(new MissedPollLoader(this));
    }
}
