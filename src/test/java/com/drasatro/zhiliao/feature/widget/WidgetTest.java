/*
 * Tests the home-screen list widget (AppWidgetEvent with EventLVService) and the week schedule
 * widget (AppWidgetSchedule with ScheduleLVService) on a shadow AppWidgetManager. Each test writes
 * the user JSON, stores events for guid g1 and creates a widget. It then reads the pushed
 * RemoteViews with getViewFor, and reads the list rows by calling the service's factory as a
 * launcher does. After a click on a pushed view, idle runs the main looper so the provider's
 * broadcast and redraw complete before the asserts. The @Before method sets the providers' static
 * mode, list and date fields, clears WidgetHost's record and holds the Rx IO scheduler, so every
 * test starts from the same widget state.
 */
package com.drasatro.zhiliao.feature.widget;

import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.returningUser;
import static com.drasatro.zhiliao.TestSteps.topOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.appwidget.event.AppWidgetEvent;
import com.drasatro.zhiliao.appwidget.event.EventLVService;
import com.drasatro.zhiliao.appwidget.event.WidgetDialogActivity;
import com.drasatro.zhiliao.appwidget.schedule.AppWidgetSchedule;
import com.drasatro.zhiliao.appwidget.schedule.ScheduleLVService;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.user.UserManager;
import app.widget.list.WidgetListFactory;

import app.util.DateUtils;
import app.util.KeyValueStore;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The home-screen list and week schedule widgets, their ticks included, on Robolectric's
 * AppWidgetManager. The launcher's part is played by the test: it reads a widget's list through
 * the widget's own RemoteViewsService, as a launcher does after notifyAppWidgetViewDataChanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

    /** Robolectric's AppWidgetManager, which also shows the views a provider pushes by component. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /** The widgets whose lists were told to reload, in order. */
        static final List<Integer> listsChanged = new ArrayList<>();

        /**
         * Pushes addressed to a provider component are applied to each widget id of that provider,
         * so getViewFor also returns them. If the provider has no widget, the id array is empty
         * and nothing is applied.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        /**
         * Records the ids instead of reloading anything; viewId is ignored. Tests check this
         * record to see that a provider asked for a reload, and then rebuild the factory
         * themselves.
         */
        @Implementation
        protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
            for (int id : appWidgetIds) listsChanged.add(id);
        }
    }

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Work scheduled on a TestScheduler runs only when its clock is advanced, and no test here
     * advances it. A sync that a tick starts therefore stays in progress, which is what the second
     * tick in tickingARowMarksTheEventDone depends on.
     */
    @Before
    public void holdSyncAndResetWidgets() {
        // A tick starts a sync; the held Rx clock keeps it from running.
        TestScheduler rxClock = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> rxClock);
        AppWidgetEvent.todoType = 0;
        AppWidgetEvent.listType = 1;
        AppWidgetEvent.selectedListUuid = null;
        AppWidgetSchedule.currentDate = null;
        WidgetHost.listsChanged.clear();
    }

    /**
     * Only writes the JSON. overlayAfterRefresh calls UserManager.refresh itself when the user
     * changes mid-test.
     */
    private static void signIn(String userJson) {
        KeyValueStore.putValue("user", userJson);
    }

    /**
     * Stores an event with dataStatus 2 in no list for g1. With no order stored, these tests
     * expect the most recently created event first; for example, Beta (created after Alpha) is
     * listed before it.
     */
    private static Event event(String localId, String title, String start, String created) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setEventTitle(title);
        event.setTargetDateStart(start);
        event.setDetailedListId("");
        event.setUserGuid("g1");
        event.setDataStatus(2);
        event.setCreateDate(created);
        App.getEventDao().insert(event);
        return event;
    }

    /** Rows the launcher would show: event titles and the finished-count row. */
    private List<String> rows(RemoteViewsService.RemoteViewsFactory factory) {
        // Calls onDataSetChanged first, as a launcher does before reading, so the factory loads
        // its rows. Each row is inflated with apply. The finished-count row has no tv_title, so
        // its text is read from tv_finished_count.
        factory.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            View row = factory.getViewAt(i).apply(app, null);
            TextView text = row.findViewById(R.id.tv_title);
            if (text == null) text = row.findViewById(R.id.tv_finished_count);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private WidgetListFactory listFactory() {
        // The cast gives tests access to the factory's items, which tick uses to pick the event
        // shown in a given row.
        return (WidgetListFactory) Robolectric.setupService(EventLVService.class).onGetViewFactory(new Intent(app, EventLVService.class));
    }

    private List<String> listRows() {
        return rows(listFactory());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void memberListWidgetShowsTodayInChosenOrderWithoutOverlay() {
        // A member (vipType 4) with app_widget_todo_type 1 and order 2 sees no overlay, the today
        // module and the all-lists label. Only today's two events are listed, sorted by title so
        // Alpha comes before Beta; Later starts tomorrow and is left out.
        signIn("{\"guid\":\"g1\",\"vipType\":4}");
        String today = DateUtils.compactDateAfterDays(0);
        event("2", "Beta", today + "100000", "20260102000000");
        event("1", "Alpha", today + "090000", "20260101000000");
        event("3", "Later", DateUtils.compactDateAfterDays(1) + "090000", "20260103000000");
        KeyValueStore.putValue("app_widget_todo_type", 1);
        KeyValueStore.putValue("order", 2); // by title

        int id = widgets.createWidget(AppWidgetEvent.class, R.layout.app_widget_event);
        View widget = widgets.getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.view_error).getVisibility());
        assertEquals("今天", text(widget, R.id.tv_module));
        assertEquals("全部", text(widget, R.id.tv_detailed_list));
        assertEquals(Arrays.asList("Alpha", "Beta"), listRows());
    }

    @Test
    public void nonMemberAndLapsedMemberSeeTheOverlay() {
        signIn("{\"guid\":\"g1\",\"vipType\":0}");
        int id = widgets.createWidget(AppWidgetEvent.class, R.layout.app_widget_event);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.view_error).getVisibility());

        // A month's membership that ended yesterday, then one that ends tomorrow.
        signIn("{\"guid\":\"g1\",\"vipType\":1,\"vipEndDate\":\"" + DateUtils.compactDateAfterDays(-1) + "000000\"}");
        // A vipType 1 membership whose vipEndDate was yesterday (compact date plus 000000) still
        // shows the overlay. One ending tomorrow hides it.
        assertEquals(View.VISIBLE, overlayAfterRefresh(id));
        signIn("{\"guid\":\"g1\",\"vipType\":1,\"vipEndDate\":\"" + DateUtils.compactDateAfterDays(1) + "000000\"}");
        assertEquals(View.GONE, overlayAfterRefresh(id));
    }

    /**
     * Rereads the user and sends REFRESH_LIST explicitly to AppWidgetEvent. The looper then
     * delivers it, and the overlay's visibility is read from the views the provider pushed in
     * response.
     */
    private int overlayAfterRefresh(int id) {
        UserManager.getInstance().refresh();
        app.sendBroadcast(new Intent("broadcast.REFRESH_LIST").setClass(app, AppWidgetEvent.class));
        idle();
        return widgets.getViewFor(id).findViewById(R.id.view_error).getVisibility();
    }

    @Test
    public void tickingARowMarksTheEventDone() {
        signIn("{\"guid\":\"g1\",\"vipType\":4}");
        String today = DateUtils.compactDateAfterDays(0);
        event("1", "Alpha", today + "090000", "20260101000000");
        event("2", "Beta", today + "100000", "20260102000000");
        KeyValueStore.putValue("app_widget_todo_type", 1);
        int id = widgets.createWidget(AppWidgetEvent.class, R.layout.app_widget_event);
        WidgetListFactory list = listFactory();
        // With no order stored, the later-created Beta comes first.
        assertEquals(Arrays.asList("Beta", "Alpha"), rows(list));

        // items.get(1) is Alpha's event, in the second row. Ticking it sets its eventStatus to 1
        // and asks for a reload of this widget. The rebuilt list then shows Beta, the
        // finished-count row with a count of 1, and Alpha below it.
        tick((Event) list.items.get(1));
        assertEquals(1, App.getEventDao().load("1").getEventStatus());
        assertTrue(WidgetHost.listsChanged.contains(id));
        assertEquals(Arrays.asList("Beta", "已完成(1)", "Alpha"), rows(listFactory()));

        // The tick started a sync, which the held clock keeps running: ticks wait for it.
        tick((Event) list.items.get(0));
        // The first tick started a sync that the held scheduler never completes. The second tick
        // is therefore refused with the please-retry toast, and Beta's status stays 0.
        assertEquals("数据同步中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.getEventDao().load("2").getEventStatus());
    }

    /**
     * The launcher merges a row checkbox's fill-in (the row's event, click 1) into the list's
     * template, and the system hands the broadcast to a new provider (Robolectric would reuse the
     * one it made before the widget existed, which knows no widget ids).
     */
    private void tick(Event row) {
        // The CLICK_ITEM action with the row's event and click 1 is the intent the launcher would
        // merge. idle lets the provider finish its database write and redraw.
        new AppWidgetEvent().onReceive(app, new Intent(app, AppWidgetEvent.class).setAction("event.CLICK_ITEM")
                .putExtra("event", row).putExtra("click", 1));
        idle();
    }

    @Test
    public void choosingTheTomorrowTabRedrawsWithTomorrowsEvents() {
        signIn("{\"guid\":\"g1\",\"vipType\":4}");
        event("1", "Today", DateUtils.compactDateAfterDays(0) + "090000", "20260101000000");
        event("2", "Tomorrow", DateUtils.compactDateAfterDays(1) + "090000", "20260102000000");
        int id = widgets.createWidget(AppWidgetEvent.class, R.layout.app_widget_event);
        assertEquals(Arrays.asList("Tomorrow", "Today"), listRows());

        // The click fires the module label's pending intent, which starts WidgetDialogActivity.
        // The test then builds that activity from the started intent.
        widgets.getViewFor(id).findViewById(R.id.tv_module).performClick();
        idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        WidgetDialogActivity dialog = Robolectric.buildActivity(WidgetDialogActivity.class, chooser).setup().get();
        assertEquals(View.VISIBLE, dialog.mLlModule.getVisibility());
        dialog.mTvTomorrow.performClick();
        idle();

        // Choosing tomorrow finishes the dialog, relabels the widget to the tomorrow module and
        // narrows the list to the Tomorrow event.
        assertTrue(dialog.isFinishing());
        assertEquals("明天", text(widgets.getViewFor(id), R.id.tv_module));
        assertEquals(Arrays.asList("Tomorrow"), listRows());
    }

    @Test
    public void scheduleWidgetShowsTheWeekAndTheChosenDaysEvents() {
        signIn("{\"guid\":\"g1\",\"vipType\":4}");
        // An event every other day from 6 days back to 6 days ahead; day of month -> days from today.
        Map<String, Integer> offsets = new HashMap<>();
        // Keys are the day of month with any leading zero removed: substring(6) is the last two
        // digits, and parseInt turns "05" into 5, matching the cell text. The 13 days from -6 to 6
        // cannot repeat a day of month. Events fall on the even offsets -6, -4, -2, 0, 2, 4 and 6.
        for (int days = -6; days <= 6; days++) {
            String date = DateUtils.compactDateAfterDays(days);
            offsets.put(String.valueOf(Integer.parseInt(date.substring(6))), days);
            if (days % 2 == 0) event("e" + days, "Day " + days, date + "090000", "20260101000000");
        }
        int id = widgets.createWidget(AppWidgetSchedule.class, R.layout.app_widget_schedule);
        View widget = widgets.getViewFor(id);

        TreeSet<Integer> week = new TreeSet<>();
        int chosen = -1;
        // Each of the seven cells is mapped back to its offset from today through its date text.
        // Each cell must be the i-th child of its parent and one day after the previous cell. The
        // current-day mark may appear only on today, and the event dot only on days with events.
        for (int i = 0; i < 7; i++) {
            View cell = widget.findViewById(DATE_CELLS[i]);
            int days = offsets.get(text(cell, DATE_TEXTS[i]));
            // The cells read the week's days in order, Sunday first, as the week is counted.
            assertEquals(i, ((android.view.ViewGroup) cell.getParent()).indexOfChild(cell));
            if (i > 0) assertEquals(week.last() + 1, days);
            week.add(days);
            assertEquals(days == 0, cell.findViewById(CURRENT_DAY_MARKS[i]).getVisibility() == View.VISIBLE);
            assertEquals(days % 2 == 0, cell.findViewById(EVENT_DOTS[i]).getVisibility() == View.VISIBLE);
            assertFalse(text(cell, LUNAR_TEXTS[i]).isEmpty());
            // chosen ends as the last event day in the week other than today. Any seven
            // consecutive offsets that include 0 hold at least two other even ones; for example,
            // -6..0 holds -6, -4 and -2.
            if (days != 0 && days % 2 == 0) chosen = i;
        }
        assertEquals(7, week.size());
        assertTrue(week.contains(0) && week.last() - week.first() == 6);
        // The day list starts on today, so only Day 0 is listed.
        assertEquals(Arrays.asList("Day 0"), scheduleRows());

        widget.findViewById(DATE_CELLS[chosen]).performClick();
        idle();
        int days = offsets.get(text(widgets.getViewFor(id), DATE_TEXTS[chosen]));
        // The chosen cell's date text turns 0xFF5CCCEF, the widget asks for a list reload, and the
        // list shows only that day's event.
        assertEquals(0xFF5CCCEF, ((TextView) widgets.getViewFor(id).findViewById(DATE_TEXTS[chosen])).getCurrentTextColor());
        assertTrue(WidgetHost.listsChanged.contains(id));
        assertEquals(Arrays.asList("Day " + days), scheduleRows());
    }

    /**
     * Index i in each of these arrays is the i-th day cell of the week, left to right.
     */
    private static final int[] DATE_CELLS = {R.id.fl_date_0, R.id.fl_date_1, R.id.fl_date_2, R.id.fl_date_3, R.id.fl_date_4, R.id.fl_date_5, R.id.fl_date_6};
    private static final int[] DATE_TEXTS = {R.id.tv_date_0, R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4, R.id.tv_date_5, R.id.tv_date_6};
    private static final int[] LUNAR_TEXTS = {R.id.tv_lunar_0, R.id.tv_lunar_1, R.id.tv_lunar_2, R.id.tv_lunar_3, R.id.tv_lunar_4, R.id.tv_lunar_5, R.id.tv_lunar_6};
    private static final int[] CURRENT_DAY_MARKS = {R.id.iv_current_day_0, R.id.iv_current_day_1, R.id.iv_current_day_2, R.id.iv_current_day_3, R.id.iv_current_day_4, R.id.iv_current_day_5, R.id.iv_current_day_6};
    private static final int[] EVENT_DOTS = {R.id.iv_pointer_0, R.id.iv_pointer_1, R.id.iv_pointer_2, R.id.iv_pointer_3, R.id.iv_pointer_4, R.id.iv_pointer_5, R.id.iv_pointer_6};

    private List<String> scheduleRows() {
        return rows(Robolectric.setupService(ScheduleLVService.class).onGetViewFactory(new Intent(app, ScheduleLVService.class)));
    }

    @Test
    public void theWeekWidgetsAddButtonAddsOnTheChosenDay() {
        returningUser();
        signIn("{\"guid\":\"g1\",\"vipType\":4}");
        int id = widgets.createWidget(AppWidgetSchedule.class, R.layout.app_widget_schedule);
        // Tomorrow, or yesterday when tomorrow starts the next week.
        String chosen = null;
        // Tomorrow is tried first. If its day of month is not in the shown week, chosen is still
        // null and the -1 pass picks yesterday instead. Once chosen is set, the inner loop's
        // condition stops any further clicks.
        for (int days : new int[]{1, -1}) {
            String date = DateUtils.compactDateAfterDays(days);
            for (int i = 0; i < 7 && chosen == null; i++) {
                if (text(widgets.getViewFor(id), DATE_TEXTS[i]).equals(String.valueOf(Integer.parseInt(date.substring(6))))) {
                    widgets.getViewFor(id).findViewById(DATE_CELLS[i]).performClick();
                    idle();
                    chosen = date;
                }
            }
        }

        widgets.getViewFor(id).findViewById(R.id.iv_add).performClick();
        idle();
        Intent add = shadowOf(app).getNextStartedActivity();
        // The add button starts an intent with the schedule.CLICK_ADD action. MainActivity built
        // from that intent shows an add dialog, and saving "added" there stores an event.
        assertEquals("schedule.CLICK_ADD", add.getAction());
        Robolectric.buildActivity(MainActivity.class, add).setup();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_event)).setText("added");
        dialog.findViewById(R.id.btn_save).performClick();
        idle();
        Event added = App.getEventDao().queryBuilder().where(com.drasatro.zhiliao.data.greendao.EventDao.Properties.EventTitle.eq("added")).unique();
        // The new event, looked up by its unique title, must start on the chosen day's compact
        // date.
        assertTrue(added.getTargetDateStart().startsWith(chosen));
    }

    @Test
    public void theWidgetIntentOpensTheEvent() {
        returningUser();
        event("e1", "from widget", "20300101090000", "20300101000000");
        // The EDIT_FRAGMENT action with event_id e1 makes MainActivity open EventEditFragment for
        // that stored event.
        Intent open = new Intent(app, MainActivity.class).setAction("app.widget.EDIT_FRAGMENT").putExtra("event_id", "e1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle();
        EventEditFragment edit = topOrNull(activity, EventEditFragment.class);
        assertEquals("e1", edit.event.getLocalId());
    }
}
