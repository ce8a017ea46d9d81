/*
 * Each test stores events and Remind rows with times built from midMinuteNow through at(). It then
 * runs check, which sets App.startTime, fires the next alarm that App scheduled, idles the main
 * looper, moves the held Rx clock 2 s ahead and idles again. Results are read from three places:
 * the shadow notification manager, the queue of started activities and the Remind table. Static
 * state that would outlive a test is reset in the setup and teardown methods: the Rx hooks and the
 * time of the last daily notice.
 */
package com.drasatro.zhiliao.feature.reminder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.reminder.NotificationHelper;
import app.util.DateUtils;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The due-reminder check as the app runs it: App's minute alarm sends the refresh broadcast, the
 * receiver waits 2 s on the Rx clock (held by the test) and checks the minutes since the last
 * check (App.startTime, set by the test). The check reads the wall clock through
 * System.currentTimeMillis and Calendar, which Robolectric can't move, so the reminders are set
 * relative to the real now, away from a minute's end.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Serves as both the IO and the computation scheduler, so the receiver's 2 s wait runs only
     * when check advances it.
     */
    private final TestScheduler rxClock = new TestScheduler();
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void holdRxClock() {
        RxJavaHooks.setOnIOScheduler(scheduler -> rxClock);
        RxJavaHooks.setOnComputationScheduler(scheduler -> rxClock);
        // The field is static and keeps its value across tests, so each test starts with it empty.
        NotificationHelper.lastDailyNoticeTime = "";
    }

    @After
    public void releaseRxClock() {
        // Puts the normal schedulers back so later test classes are not left with this clock.
        RxJavaHooks.reset();
    }

    /** A time in this minute with at least 10 s of it left (waits for the next minute if not). */
    private static long midMinuteNow() throws InterruptedException {
        long now = System.currentTimeMillis();
        // When more than 50 s of the minute have passed, sleeps until 100 ms into the next minute.
        // For example, 55 000 ms into a minute sleeps 5 100 ms.
        if (now % 60000 > 50000) {
            Thread.sleep(60000 - now % 60000 + 100);
            now = System.currentTimeMillis();
        }
        return now;
    }

    /**
     * The tests treat characters 0–8 of this string as the day and 8–12 as hour and minute.
     */
    private static String at(long millis) {
        return DateUtils.formatCompact(millis);
    }

    /** One check, started by the alarm App sets, whose last check was at lastCheck. */
    private void check(long lastCheck) {
        App.startTime = lastCheck;
        // Fires the alarm that App scheduled when it started, which sends the refresh broadcast to
        // the receiver.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Delivers the broadcast; the receiver then waits on the held Rx clock.
        shadowOf(getMainLooper()).idle();
        // Ends the 2 s wait, and the second idle runs whatever the check posted to the main
        // thread.
        rxClock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    private static Event event(String localId, String title) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setUserGuid("");
        event.setDataStatus(1);
        event.setEventTitle(title);
        event.setDetailedListId("");
        App.getEventDao().insert(event);
        return event;
    }

    private static Remind remind(String time, String eventId, int status, int type) {
        Remind remind = new Remind(null, time, eventId, status, "", type);
        App.getRemindDao().insert(remind);
        return remind;
    }

    private List<Notification> posted() {
        return notifications.getAllNotifications();
    }

    /**
     * Empties the queue of started activities, so each call counts only the starts since the
     * previous call.
     */
    private int alertScreensStarted() {
        int count = 0;
        for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; ) {
            if (AlertActivity.class.getName().equals(intent.getComponent().getClassName())) count++;
        }
        return count;
    }

    @Test
    public void eventReminderFiresOnceAtItsMinuteAndNotBefore() throws Exception {
        // App set a repeating RTC_WAKEUP alarm with a 60 000 ms interval when it started.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(60 * 1000, alarm.getIntervalMs());

        long now = midMinuteNow();
        event("event-001", "交报告");
        Remind due = remind(at(now), "event-001", 0, Remind.TYPE_EVENT);
        // The same event's reminder at the next minute must wait for it.
        Remind next = remind(at(now + 60000), "event-001", 0, Remind.TYPE_EVENT);

        // The last check is now, so only reminders in the current minute are due.
        check(now);
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("reminder", notification.getChannelId());
        assertEquals("交报告", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, alertScreensStarted());
        // A reminder that has fired is deleted, and the one for the next minute stays.
        assertNull(App.getRemindDao().load(due.getId()));
        assertNotNull(App.getRemindDao().load(next.getId()));

        // The due row is already gone, so a second check in the same minute posts nothing new.
        check(now);
        assertEquals(1, posted().size());
        assertEquals(0, alertScreensStarted());
    }

    @Test
    public void checkThatMissedTwoMinutesCatchesBoth() throws Exception {
        long now = System.currentTimeMillis();
        event("event-001", "一");
        event("event-002", "二");
        remind(at(now - 120000), "event-001", 0, Remind.TYPE_EVENT);
        remind(at(now - 60000), "event-002", 0, Remind.TYPE_EVENT);

        // The last check was two minutes ago, so both reminders fall inside the missed window and
        // both fire.
        check(now - 120000);

        assertEquals(2, posted().size());
        assertEquals(2, alertScreensStarted());
        // Both fired rows are deleted, which leaves the table empty.
        assertEquals(0, App.getRemindDao().count());
    }

    @Test
    public void doneActionOfTheNotificationFinishesTheEvent() throws Exception {
        long now = midMinuteNow();
        event("event-001", "交报告");
        remind(at(now), "event-001", 0, Remind.TYPE_EVENT);
        check(now);

        // The first action, titled 完成, is the Done action.
        Notification.Action done = posted().get(0).actions[0];
        assertEquals("完成", done.title);
        done.actionIntent.send();
        shadowOf(getMainLooper()).idle();

        // Sending it finishes the event and removes the notification.
        assertEquals(1, App.getEventDao().load("event-001").getEventStatus());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void dailyTimeFiresItsNoticeAndAnOffOneDoesNot() throws Exception {
        long now = midMinuteNow();
        // Status 0 is off, so the first check posts nothing.
        Remind daily = remind(at(now), "", 0, Remind.TYPE_DAILY);
        check(now);
        assertTrue(posted().isEmpty());

        daily.setStatus(1);
        App.getRemindDao().update(daily);
        check(now);
        // The daily notice is posted under the fixed id 0x17 and the daily_reminder channel.
        Notification notice = notifications.getNotification(0x17);
        assertEquals("daily_reminder", notice.getChannelId());
        assertEquals("清单时间到，点击开始高效生活。", notice.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dailyTimeFiresOnlyAtItsOwnHourAndMinute() throws Exception {
        long now = midMinuteNow();
        String hhmm = at(now).substring(8, 12);
        // A time whose minute and second read like now's hour and minute: 15:14:30 when it is 14:30.
        String otherHour = String.format("%02d", (Integer.parseInt(hhmm.substring(0, 2)) + 1) % 24);
        remind(at(now).substring(0, 8) + otherHour + hhmm, "", 1, Remind.TYPE_DAILY);

        check(now);

        // Nothing is posted, so the check compares the stored hour and minute, not a shifted part
        // of the string.
        assertTrue(posted().isEmpty());
    }
}
