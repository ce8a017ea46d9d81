/*
 * Covers the alert screen that a reminder opens, the Done action on an event notification, and the
 * daily-reminder dialog reached from settings. AlertActivity is built directly from an intent that
 * carries the event, and its buttons are clicked to check what each one starts and stores. Some
 * actions write through another path than the test's DAO calls, so App.daoSession.clear is called
 * before loading: greenDAO's cached entity would otherwise hide the new status. The daily-reminder
 * test walks one dialog through toggling, deleting and adding times, and checks each step against
 * the Remind table.
 */
package com.drasatro.zhiliao.feature.reminder;

import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.storedEvent;
import static com.drasatro.zhiliao.TestSteps.tint;
import static com.drasatro.zhiliao.TestSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.enums.PriorityLevel;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.setting.SettingFragment;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.VipHintDialog;
import app.reminder.NotificationHelper;
import app.util.DateUtils;
import app.util.Labels;

/** The reminder alert screen and the daily-reminder dialog from settings. */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Returns the running MainActivity; alerts opened later send their edit screen to it.
     */
    private MainActivity launchMain() {
        return backend.launchMain();
    }

    /**
     * Stores list-001 with colour FF5722 and a HIGH-priority event in it. The first 8 characters
     * of DateUtils.now are the day, and 093000 is appended, so the event is due today at 09:30:00.
     * That is why the alert shows the time as today morning, 09:30.
     */
    private static Event event() {
        DetailedList list = new DetailedList();
        list.setUuid("list-001");
        list.setName("工作");
        list.setColorHex("FF5722");
        list.setUserGuid("");
        list.setDataStatus(1);
        App.getDetailedListDao().insert(list);
        Event event = new Event();
        event.setLocalId("event-001");
        event.setEventTitle("交报告");
        event.setRemark("带上打印稿");
        event.setUserGuid("");
        event.setDataStatus(1);
        event.setDetailedListId("list-001");
        event.setPriorityLevel(PriorityLevel.HIGH);
        event.setTargetDateStart(DateUtils.now().substring(0, 8) + "093000");
        event.setCreateDate(DateUtils.now());
        App.getEventDao().insert(event);
        return event;
    }

    /**
     * Puts the event under the "event" extra; setup takes the activity through create, start and
     * resume so its views are filled.
     */
    private static AlertActivity alert(Event event) {
        Intent intent = new Intent(App.appContext, AlertActivity.class).putExtra("event", event);
        return Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
    }

    @Test
    public void alertShowsTheEventAndItsButtonsOpenFinishOrClose() {
        // The main screen is started first, so the card opens the edit screen in this running
        // instance.
        MainActivity main = launchMain();
        Event event = event();

        AlertActivity alert = alert(event);
        assertEquals("交报告", alert.mTvTitle.getText().toString());
        // The time label is built from the target date set in event(): today, 09:30.
        assertEquals("今天上午， 09:30", alert.mTvTime.getText().toString());
        assertEquals("带上打印稿", alert.mTvRemark.getText().toString());
        assertEquals("工作", alert.mTvDetailedList.getText().toString());
        assertEquals(Color.parseColor("#FF5722"), tint(alert.mIvDetailedListColor.getDrawable()));
        assertEquals(Labels.priorityColor(PriorityLevel.HIGH), tint(alert.mViewPriority.getBackground()));

        // The card opens the event's edit screen in the running main screen.
        alert.findViewById(R.id.cl_container).performClick();
        idle();
        // The card starts MainActivity, the edit screen for the same title is on top there, and
        // the alert finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
        assertEquals("交报告", top(main, EventEditFragment.class).mEtEventTitle.getText().toString());
        assertTrue(alert.isFinishing());
        // Opening the event does not finish it; its status stays 0.
        assertEquals(0, App.getEventDao().load("event-001").getEventStatus());

        // Each call builds a new AlertActivity from the same event, so each button is tested on a
        // fresh screen.
        AlertActivity closed = alert(event);
        closed.findViewById(R.id.tv_cancel).performClick();
        assertTrue(closed.isFinishing());
        // Cancel only finishes the screen and starts nothing.
        assertNull(shadowOf(closed).getNextStartedActivity());

        AlertActivity done = alert(event);
        done.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(done.isFinishing());
        // Drops the cached entity so the load reads the status that the confirm button wrote.
        App.daoSession.clear();
        assertEquals(1, App.getEventDao().load("event-001").getEventStatus());
    }

    @Test
    public void notificationDoneFinishesItsOwnEventAndOpensItWhenTheMainScreenStarts() throws Exception {
        Event earlier = event();
        Event event = storedEvent("event-002", "开会", DateUtils.now(), "", "", 1);
        // Saved before the first post; the same value is reused for the second post below.
        int id = NotificationHelper.notificationId;
        NotificationHelper.showEventNotification(App.appContext, earlier);
        // A restarted app counts notification ids from the start again.
        NotificationHelper.notificationId = id;
        NotificationHelper.showEventNotification(App.appContext, event);
        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Both notifications used the same id, so the manager keeps only the second (event-002);
        // its first action is Done.
        shadowOf(manager).getNotification(id).actions[0].actionIntent.send();
        idle();
        App.daoSession.clear();
        // The first event keeps status 0, so the action finished only the event it carries.
        assertEquals(0, App.getEventDao().load("event-001").getEventStatus());
        assertEquals(1, App.getEventDao().load("event-002").getEventStatus());
        // The main screen was not running; it opens the edit screen once it starts.
        assertEquals("开会", top(launchMain(), EventEditFragment.class).mEtEventTitle.getText().toString());
    }

    /**
     * Stores a daily Remind for today at hhmm:00; status 1 means on and 0 means off, as the dialog
     * assertions below show.
     */
    private static Remind daily(String hhmm, int status) {
        Remind remind = new Remind(null, DateUtils.now().substring(0, 8) + hhmm + "00", "", status, "", Remind.TYPE_DAILY);
        App.getRemindDao().insert(remind);
        return remind;
    }

    /**
     * Reads back the type-1 row whose hour and minute match hhmm, after clearing the cache so that
     * changes made by the dialog are seen. It returns null once the row is deleted.
     */
    private static Remind stored(String hhmm) {
        App.daoSession.clear();
        for (Remind remind : App.getRemindDao().queryBuilder().where(RemindDao.Properties.Type.eq(1)).list()) {
            if (DateUtils.toHourMinute(remind.getRemindTime()).equals(hhmm)) return remind;
        }
        return null;
    }

    /** Taps view id in the dialog list's row showing hhmm. */
    private static void tapRow(RecyclerView list, String hhmm, int id) {
        // Searches only the rows currently attached to the list, so the row must be laid out on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView time = row.findViewById(R.id.tv_time);
            if (time != null && hhmm.contentEquals(time.getText())) {
                row.findViewById(id).performClick();
                idle();
                return;
            }
        }
        // Fails the test when no row shows that time.
        throw new AssertionError(hhmm + " not listed");
    }

    @Test
    public void dailyRemindDialogTogglesDeletesAndAddsTimesForAGuest() {
        // One time is on (08:00) and one is off (21:00); the settings row shows the time that is
        // on.
        daily("0800", 1);
        daily("2100", 0);
        MainActivity main = launchMain();
        main.findViewById(R.id.iv_setting).performClick();
        idle();
        SettingFragment settings = top(main, SettingFragment.class);
        assertEquals("08:00", settings.mTvDailyRemind.getText().toString());

        settings.getView().findViewById(R.id.ll_daily_remind).performClick();
        idle();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);

        // A non-member keeps one enabled time: turning on a second asks for VIP instead.
        tapRow(list, "21:00", R.id.cl_container);
        CustomDialog vip = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(vip.convertListener instanceof VipHintDialog);
        vip.dismiss();
        // The refused toggle leaves 21:00 off.
        assertEquals(0, stored("21:00").getStatus());

        // Once 08:00 is off, no time is on, so turning 21:00 on is allowed.
        tapRow(list, "08:00", R.id.cl_container);
        assertEquals(0, stored("08:00").getStatus());
        tapRow(list, "21:00", R.id.cl_container);
        assertEquals(1, stored("21:00").getStatus());
        // Deleting 08:00 removes its row from the table.
        tapRow(list, "08:00", R.id.iv_delete);
        assertNull(stored("08:00"));

        // With no time on, the "自定义" footer opens the time picker.
        tapRow(list, "21:00", R.id.cl_container);
        // The footer is the list's last child, and its first child is what gets clicked.
        View footer = list.getChildAt(list.getChildCount() - 1);
        ((ViewGroup) footer).getChildAt(0).performClick();
        idle();
        CustomDialog picker = (CustomDialog) ShadowDialog.getLatestDialog();
        DoubleRecyclerView wheels = picker.findViewById(R.id.doubleRecyclerView);
        // Sets the wheels to hour 7 and minute 45, which the picker adds as 07:45.
        wheels.setScrollPosition(7, 45);
        idle();
        // Adding closes the picker and stores 07:45 as on.
        picker.findViewById(R.id.tv_add).performClick();
        idle();
        assertFalse(picker.isShowing());
        assertEquals(1, stored("07:45").getStatus());

        // Closing the dialog refreshes the settings row to the time that is now on.
        dialog.findViewById(R.id.iv_back).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("07:45", settings.mTvDailyRemind.getText().toString());
    }
}
