package com.drasatro.zhiliao.feature.todo;

import static android.os.Looper.getMainLooper;
import static com.drasatro.zhiliao.TestSteps.click;
import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.signedInWithSyncHeld;
import static com.drasatro.zhiliao.TestSteps.stored;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static com.drasatro.zhiliao.TestSteps.storedStep;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static com.drasatro.zhiliao.TestSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.FinishedItem;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import com.google.gson.JsonObject;
import org.robolectric.util.ReflectionHelpers;

import app.event.CrudEvent;
import app.reminder.EventHelper;
import app.state.DateHeader;
import app.state.MonthGroup;
import app.sync.SyncManager;
import app.todo.TodoPresenter;
import app.util.DateUtils;
import app.util.KeyValueStore;

/** The to-do list's jobs through MainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest {

    /**
     * JUnit applies the rule around each test; launchMain(), controller and server all come from
     * it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Seconds added to each createDate; JUnit builds a new instance for every test, so each test
     * counts from 0.
     */
    private int created;

    /**
     * The list is queried when the screen starts, so events must be stored before this call; later
     * ones need a refresh or re-query to appear.
     */
    private TodoFragment launch() {
        backend.launchMain();
        return find(MainFragment.class).todoFragment;
    }

    private <T extends Fragment> T find(Class<T> type) {
        return TestSteps.find(backend.controller.get(), type);
    }

    /** Stored events, each created one second after the one before. */
    private Event event(String localId, String title, String start, String guid, int dataStatus) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setEventTitle(title);
        event.setTargetDateStart(start);
        event.setUserGuid(guid);
        event.setDataStatus(dataStatus);
        // Gives "20260101000000" for the first event and "20260101000001" for the second, so
        // create-date order is fixed and matches insertion order.
        event.setCreateDate("20260101" + String.format("%06d", created++));
        event.setUpdateDate(event.getCreateDate());
        App.getEventDao().insert(event);
        return event;
    }

    private Event event(String localId, String title, String start) {
        // A guest's event: empty user guid, dataStatus 1.
        return event(localId, title, start, "", 1);
    }

    private static DetailedList list(String uuid, String name) {
        return storedList(uuid, name, "", 1, DateUtils.now());
    }

    private static String day(int daysFromToday, String time) {
        // Appends an HHmmss time to the compact date, giving 14-digit starts like
        // "20270115090000"; for example day(1, "090000") is tomorrow at nine.
        return DateUtils.compactDateAfterDays(daysFromToday) + time;
    }

    /** The event rows' titles, with "—" for the finished line. */
    private static List<String> rows(TodoFragment todo) {
        List<String> titles = new ArrayList<>();
        // Only Event and FinishedItem add entries, so plan-tab DateHeader and MonthGroup items
        // never show up in the result.
        for (Object item : todo.adapter.getData()) {
            if (item instanceof Event) titles.add(((Event) item).getEventTitle());
            if (item instanceof FinishedItem) titles.add("—");
        }
        return titles;
    }

    private static View row(TodoFragment todo, String title) {
        // Searches only the RecyclerView's attached children, so a row laid out off-screen counts
        // as not shown and raises AssertionError.
        RecyclerView list = todo.mRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && title.contentEquals(content.getText())) return list.getChildAt(i);
        }
        throw new AssertionError(title + " not shown");
    }

    /** Swipes the row open and taps one of its buttons. */
    private static void swipeAction(TodoFragment todo, String title, int button) {
        View row = row(todo, title);
        ((SwipeLayout) row.findViewById(R.id.swipeLayout)).open(false, true);
        // The buttons sit under the swipe layout, so the row is opened first and the tap lands on
        // the revealed button.
        row.findViewById(button).performClick();
        idle();
    }

    private static Dialog dialog() {
        // Callers rely on the dialog just opened by the preceding tap being the latest one.
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> tab(TodoFragment todo, int tab) {
        ((TodoPresenter) todo.presenter).selectTab(tab);
        // selectTab only changes the presenter's tab; the re-query and idle() rebuild the adapter
        // before rows are read.
        todo.queryTodos(false);
        idle();
        return rows(todo);
    }

    // ---- the jobs, through the app ----

    @Test
    public void headerTabShowsItsEventsAndCount() {
        event("event-001", "今天的会", day(0, "090000"));
        event("event-002", "明天的课", day(1, "100000"));
        event("event-003", "随时的事", "");
        TodoFragment todo = launch();
        // By default, and with order 1, rows are newest-created first: event-003, then 002, then
        // 001, whatever their dates.
        assertEquals(List.of("随时的事", "明天的课", "今天的会"), rows(todo));

        todo.viewPager.setCurrentItem(1);
        // Lets the pager's page change and the query it triggers finish on the main looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(List.of("今天的会"), rows(todo));
        // The header page tagged 1 shows today's count; only event-001 falls today here.
        assertEquals("1", ((TextView) todo.viewPager.findViewWithTag(1)).getText().toString());
        assertEquals(todo.headerAdapter.headerTitles[1], todo.mTvBackTopName.getText().toString());

        event("event-004", "新来的会", day(0, "150000"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(todo.mSwipeRefreshLayout, "mListener")).onRefresh();
        idle();
        // event-004 was created last, so it heads the list.
        assertEquals(List.of("新来的会", "今天的会"), rows(todo));
    }

    @Test
    public void tickingARepeatingEventFinishesItAndListsItsNextDate() {
        Event run = event("event-001", "跑步", day(0, "070000"));
        // Repeat type 1 rolls by one day, as repeatsRollToTheirNextDateWhenTicked shows.
        run.setRepeatType(1);
        App.getEventDao().update(run);
        TodoFragment todo = launch();

        click(row(todo, "跑步"), R.id.iv_checkbox);

        // The open copy is newest and goes on top; the finished original sits below the finished
        // line.
        assertEquals(List.of("跑步", "—", "跑步"), rows(todo));
        Event next = (Event) todo.adapter.getData().get(0);
        assertEquals(day(1, "070000"), next.getTargetDateStart());
        assertEquals(0, next.getEventStatus());
        // Drops the session's cached entities so load() reads the stored row, not the object the
        // screen changed.
        App.daoSession.clear();
        assertEquals(1, App.getEventDao().load("event-001").getEventStatus());
        // The repeat moves to the copy; the finished row keeps repeat type 0.
        assertEquals(0, App.getEventDao().load("event-001").getRepeatType());
    }

    @Test
    public void clearingTheDateFromTheSwipeMenuSavesTheEvent() {
        event("event-001", "看牙", day(1, "100000"));
        TodoFragment todo = launch();

        swipeAction(todo, "看牙", R.id.iv_calendar);
        click(dialog().getWindow().getDecorView(), R.id.tv_clean);
        // The row without its date line keeps one height however often it is bound again.
        int height = row(todo, "看牙").findViewById(R.id.cl_container).getLayoutParams().height;
        // Querying twice rebinds the same row twice, which would reveal any height that grows with
        // each bind.
        todo.queryTodos(false);
        idle();
        todo.queryTodos(false);
        idle();
        assertEquals(height, row(todo, "看牙").findViewById(R.id.cl_container).getLayoutParams().height);

        App.daoSession.clear();
        assertEquals("", App.getEventDao().load("event-001").getTargetDateStart());
        // Tab 5 lists undated events, so the cleared event lands there.
        assertEquals(List.of("看牙"), tab(todo, 5));
    }

    @Test
    public void movingAnEventToAListFromTheSwipeMenu() {
        list("list-1", "工作");
        event("event-001", "写周报", "");
        TodoFragment todo = launch();

        swipeAction(todo, "写周报", R.id.iv_move_list);
        View picked = withText(dialog().getWindow().getDecorView(), "工作");
        while (!(picked.getParent() instanceof RecyclerView)) picked = (View) picked.getParent();
        // The walk up stops at the RecyclerView's direct child, the item view, which takes the
        // click that picks the list.
        picked.performClick();
        idle();

        App.daoSession.clear();
        assertEquals("list-1", App.getEventDao().load("event-001").getDetailedListId());
    }

    @Test
    public void guestDeleteFromTheSwipeMenuRemovesTheEventAndItsSteps() {
        // Guest rows (dataStatus 1), so deleting them removes them instead of marking them.
        event("event-001", "买菜", "");
        event("event-002", "洗车", "");
        // A step belonging to event-001, which must go with it.
        storedStep("child-001", "event-001", "", 1);
        TodoFragment todo = launch();

        swipeAction(todo, "买菜", R.id.iv_delete);
        click(dialog().getWindow().getDecorView(), R.id.tv_ok);

        assertNull(App.getEventDao().load("event-001"));
        assertNull(App.getChildEventDao().load("child-001"));
        // Only the undeleted event stays, and the adapter updates without a re-query.
        assertEquals(List.of("洗车"), rows(todo));
    }

    @Test
    public void tappingARowOpensItsEditScreen() {
        event("event-001", "读书", "");
        TodoFragment todo = launch();

        click(row(todo, "读书"), R.id.fl_surface);

        // The edit screen receives the tapped event serialized under the "event" argument.
        assertEquals("event-001", ((Event) find(EventEditFragment.class).getArguments().getSerializable("event")).getLocalId());
    }

    /** Edit mode from the list menu, then a tap on each named row. */
    private static void select(TodoFragment todo, String... titles) {
        click(todo.getView(), R.id.iv_more);
        click(dialog().getWindow().getDecorView(), R.id.tv_choice);
        // In edit mode a tap on fl_surface selects the row rather than opening its edit screen.
        assertTrue(todo.editMode);
        for (String title : titles) click(row(todo, title), R.id.fl_surface);
    }

    private JsonObject onServer(String guid, String localId) {
        // Reads through SyncData's events map (guid to localId to Row) and then the row's data
        // JSON; Map.get creates nothing, so the guid must already have rows on the server.
        Map<String, Map<String, Object>> events = ReflectionHelpers.getField(ReflectionHelpers.getField(backend.server, "sync"), "events");
        return ReflectionHelpers.getField(events.get(guid).get(localId), "data");
    }

    @Test
    public void batchPriorityIsSentToTheServerAtOnce() throws InterruptedException {
        // The account is created on the server, and its guid is stored under "user" so the app
        // syncs as that user.
        String guid = register("dan@example.com", "pw123456").getGuid();
        KeyValueStore.putValue("user", "{\"guid\":\"" + guid + "\"}");
        // dataStatus 2 marks both as not yet uploaded, which is why the launch sync sends them.
        event("event-001", "甲", "", guid, 2);
        event("event-002", "乙", "", guid, 2);
        TodoFragment todo = launch();
        // The sync at launch uploads both.
        waitFor(() -> !SyncManager.getInstance().isRunning() && stored("event-002").getDataStatus() == 0);

        select(todo, "甲");
        todo.mIvPriority.performClick();
        idle();
        click(dialog().getWindow().getDecorView(), R.id.tv_high);
        // Picking a priority ends edit mode.
        assertFalse(todo.editMode);

        // tv_high becomes priorityLevel 3 on the server; waiting for the sync manager to stop as
        // well means the reads below see settled rows.
        waitFor(() -> onServer(guid, "event-001").get("priorityLevel").getAsInt() == 3
                && !SyncManager.getInstance().isRunning());
        assertEquals(3, stored("event-001").getPriorityLevel());
        // Back to 0 once the server's answer is applied.
        assertEquals(0, stored("event-001").getDataStatus());
        // The unselected event keeps priority 0 on the server.
        assertEquals(0, onServer(guid, "event-002").get("priorityLevel").getAsInt());
    }

    @Test
    public void batchMoveSendsTheSelectedEventsToAList() {
        list("list-1", "家");
        event("event-001", "甲", "");
        event("event-002", "乙", "");
        TodoFragment todo = launch();

        select(todo, "甲", "乙");
        todo.mIvMove.performClick();
        idle();
        View picked = withText(dialog().getWindow().getDecorView(), "家");
        while (!(picked.getParent() instanceof RecyclerView)) picked = (View) picked.getParent();
        picked.performClick();
        idle();

        App.daoSession.clear();
        assertEquals("list-1", App.getEventDao().load("event-001").getDetailedListId());
        // Both selected events move in one pick.
        assertEquals("list-1", App.getEventDao().load("event-002").getDetailedListId());
    }

    @Test
    public void signedInBatchDeleteMarksSyncedEventsAndDropsUnsentOnes() {
        signedInWithSyncHeld();
        event("event-001", "已同步的", "", "user-001", 0);
        event("event-002", "未上传的", "", "user-001", 2);
        event("event-003", "留下的", "", "user-001", 0);
        storedStep("child-001", "event-001", "user-001", 0);
        TodoFragment todo = launch();

        select(todo, "已同步的", "未上传的");
        todo.mIvDelete.performClick();
        idle();
        click(dialog().getWindow().getDecorView(), R.id.tv_ok);

        App.daoSession.clear();
        // A synced row (dataStatus 0) is kept and marked 4, and so is its step, so the deletion
        // can still be sent.
        assertEquals(4, App.getEventDao().load("event-001").getDataStatus());
        assertEquals(4, App.getChildEventDao().load("child-001").getDataStatus());
        // A row the server never received (dataStatus 2) is removed outright.
        assertNull(App.getEventDao().load("event-002"));
        assertEquals(0, App.getEventDao().load("event-003").getDataStatus());
        assertFalse(todo.editMode);
    }

    @Test
    public void listMenuHidesCompletedAndSortsByTitle() {
        event("event-001", "a 做饭", "");
        event("event-002", "b 洗衣", "");
        Event done = event("event-003", "c 扫地", "");
        done.setEventStatus(1);
        done.setFinishDate(DateUtils.now());
        App.getEventDao().update(done);
        TodoFragment todo = launch();
        // Open rows are newest first (b then a); the finished event goes below the line.
        assertEquals(List.of("b 洗衣", "a 做饭", "—", "c 扫地"), rows(todo));

        click(todo.getView(), R.id.iv_more);
        click(dialog().getWindow().getDecorView(), R.id.tv_show_completed);
        // Choosing tv_show_completed here hides the finished line and its rows.
        assertEquals(List.of("b 洗衣", "a 做饭"), rows(todo));

        click(todo.getView(), R.id.iv_more);
        click(dialog().getWindow().getDecorView(), R.id.tv_sort);
        click(dialog().getWindow().getDecorView(), R.id.tv_alphabet);
        // Alphabetical sorting is saved as order 2 and applies at once.
        assertEquals(2, (int) (Integer) KeyValueStore.getValue("order", 1));
        assertEquals(List.of("a 做饭", "b 洗衣"), rows(todo));
    }

    // ---- the rules ----

    @Test
    public void tabsSplitEventsAtMidnight() {
        // Finished events are hidden from the other tabs, yet tab 4 still lists the finished one.
        KeyValueStore.putValue("show_finished_event", false);
        event("event-002", "今晨", day(0, "000000"));
        event("event-003", "今晚", day(0, "235959"));
        event("event-004", "明晨", day(1, "000000"));
        event("event-005", "明晚", day(1, "235959"));
        event("event-006", "随时", "");
        Event done = event("event-007", "做完的", day(0, "120000"));
        done.setEventStatus(1);
        App.getEventDao().update(done);
        event("event-001", "昨晚", day(-1, "235959"));
        TodoFragment todo = launch();

        // Compared as sets because only membership matters here; tab 0 also keeps yesterday's
        // overdue event.
        assertEquals(set("昨晚", "今晨", "今晚", "明晨", "明晚", "随时"), new TreeSet<>(tab(todo, 0)));
        assertEquals("昨天 23:59", dateText(todo, "昨晚"));
        // Today's tab runs from 00:00:00 to 23:59:59, so both edges of today are in and
        // yesterday's 23:59:59 is out.
        assertEquals(set("今晨", "今晚"), new TreeSet<>(tab(todo, 1)));
        assertEquals("今天 00:00", dateText(todo, "今晨"));
        assertEquals("今天 23:59", dateText(todo, "今晚"));
        assertEquals(set("明晨", "明晚"), new TreeSet<>(tab(todo, 2)));
        assertEquals("明天 00:00", dateText(todo, "明晨"));
        assertEquals("明天 23:59", dateText(todo, "明晚"));
        // Tab 3, the plan, holds events from tomorrow on; today's two are not in it.
        assertEquals(set("明晨", "明晚"), new TreeSet<>(tab(todo, 3)));
        assertEquals(List.of("做完的"), tab(todo, 4));
        assertEquals(List.of("随时"), tab(todo, 5));
    }

    private static String dateText(TodoFragment todo, String title) {
        return ((TextView) row(todo, title).findViewById(R.id.tv_target_date_start)).getText().toString();
    }

    @Test
    public void planTabGroupsTheWeekByDayAndLaterMonthsInFoldableGroups() {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MONTH, 2);
        later.set(Calendar.DAY_OF_MONTH, 15);
        event("event-001", "明天的", day(1, "090000"));
        // The date part of the 15th two months ahead, with 09:00 appended.
        event("event-002", "两月后", DateUtils.formatCompact(later.getTimeInMillis()).substring(0, 8) + "090000");
        TodoFragment todo = launch();
        todo.viewPager.setCurrentItem(3);
        // Tab 3 is the plan tab, the one that builds headers and month groups.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));

        List<Object> data = new ArrayList<>(todo.adapter.getData());
        // A day header with tomorrow's event, then a month group with the later event: four items
        // in all.
        assertEquals(4, data.size());
        assertTrue(data.get(0) instanceof DateHeader);
        assertEquals("明天的", ((Event) data.get(1)).getEventTitle());
        assertTrue(data.get(2) instanceof MonthGroup);
        assertEquals("两月后", ((Event) data.get(3)).getEventTitle());

        View month = withText(todo.mRecyclerView, ((MonthGroup) data.get(2)).toString());
        while (month.getParent() != todo.mRecyclerView) month = (View) month.getParent();
        month.performClick();
        idle();
        // The first tap folds the month group, hiding its event; the second tap unfolds it.
        assertEquals(List.of("明天的"), rows(todo));
        month.performClick();
        idle();
        assertEquals(List.of("明天的", "两月后"), rows(todo));
    }

    private static TreeSet<String> set(String... titles) {
        return new TreeSet<>(List.of(titles));
    }

    /** Finishes the stored event and returns the open copy at its next date. */
    private static Event tick(Event event) {
        // finishEvent marks the stored event finished and returns the new open copy at its next
        // date.
        return EventHelper.finishEvent(event, new CrudEvent(0));
    }

    @Test
    public void repeatsRollToTheirNextDateWhenTicked() {
        Event daily = event("event-001", "每天", "20270115090000");
        daily.setTargetDateEnd("20270115103000");
        daily.setRepeatType(1);
        Event weekly = event("event-002", "每周", "20270115090000");
        weekly.setRepeatType(2);
        // The date dialog keeps a start day past the 28th in endOfMonth for a monthly repeat.
        Event monthly = event("event-003", "每月", "20270131090000");
        monthly.setRepeatType(3);
        monthly.setEndOfMonth("31");

        Event nextDay = tick(daily);
        // A daily repeat moves start and end by a day, keeping the 09:00–10:30 span: the 15th
        // becomes the 16th.
        assertEquals("20270116090000", nextDay.getTargetDateStart());
        assertEquals("20270116103000", nextDay.getTargetDateEnd());
        // A weekly repeat adds seven days: the 15th becomes the 22nd.
        assertEquals("20270122090000", tick(weekly).getTargetDateStart());
        Event february = tick(monthly);
        // January 31 has no February match in 2027, so it clamps to the 28th; the endOfMonth "31"
        // then brings the next tick back to March 31.
        assertEquals("20270228090000", february.getTargetDateStart());
        assertEquals("20270331090000", tick(february).getTargetDateStart());

        // Each tick leaves the finished event without its repeat and stores the open copy.
        App.daoSession.clear();
        // Only the January row is checked for its status, since it is the original that was
        // finished.
        Event january = App.getEventDao().load("event-003");
        assertEquals(1, january.getEventStatus());
        assertEquals(0, january.getRepeatType());
        assertEquals(0, App.getEventDao().load(february.getLocalId()).getRepeatType());
        // Three original events plus four open copies (one each from daily and weekly, February
        // and March from monthly): seven rows.
        assertEquals(7, App.getEventDao().count());
    }

    @Test
    public void sortOrdersOfTheList() {
        // Title "c", start two days ahead, priority 1, created first.
        Event a = event("event-001", "c", day(2, "090000"));
        a.setPriorityLevel(1);
        App.getEventDao().update(a);
        // Title "a", no date, priority 3, created second.
        Event b = event("event-002", "a", "");
        b.setPriorityLevel(3);
        App.getEventDao().update(b);
        event("event-003", "b", day(1, "090000"));
        TodoFragment todo = launch();

        KeyValueStore.putValue("order", 1);
        // Order 1 is newest created first: b (third), a (second), c (first).
        assertEquals(List.of("b", "a", "c"), tab(todo, 0));
        KeyValueStore.putValue("order", 2);
        // Order 2 sorts by title.
        assertEquals(List.of("a", "b", "c"), tab(todo, 0));
        KeyValueStore.putValue("order", 3);
        // Order 3 sorts by priority, highest first: a at 3, c at 1, b at the default.
        assertEquals(List.of("a", "c", "b"), tab(todo, 0));
        KeyValueStore.putValue("order", 4);
        // Order 4 sorts by start date, earliest first, with the undated event last: b tomorrow, c
        // in two days, then a.
        assertEquals(List.of("b", "c", "a"), tab(todo, 0));
    }
    @Test
    public void tickReopensAFinishedEventAndTakesRowsOutOfThePlanAndLogTabs() {
        event("event-001", "计划的", day(2, "090000"));
        Event done = event("event-002", "做完的", "");
        done.setEventStatus(1);
        App.getEventDao().update(done);
        event("event-003", "随时的", "");
        TodoFragment todo = launch();
        // Open rows are newest created first; the finished event sits under the line.
        assertEquals(List.of("随时的", "计划的", "—", "做完的"), rows(todo));

        // Reopened, it goes back among the open events in sort order and the finished line goes.
        click(row(todo, "做完的"), R.id.iv_checkbox);
        // event-002 falls between event-003 and event-001 by create date, and no finished rows are
        // left.
        assertEquals(List.of("随时的", "做完的", "计划的"), rows(todo));
        assertEquals(0, stored("event-002").getEventStatus());

        // The plan tab lists open events only: a ticked one leaves it and lands in the log.
        assertEquals(List.of("计划的"), tab(todo, 3));
        click(row(todo, "计划的"), R.id.iv_checkbox);
        // Ticking in the plan tab takes the row out of the list at once.
        assertEquals(List.of(), rows(todo));
        assertEquals(1, stored("event-001").getEventStatus());
        // Tab 4 is the log of finished events.
        assertEquals(List.of("计划的"), tab(todo, 4));
        click(row(todo, "计划的"), R.id.iv_checkbox);
        // Unticking in the log reopens the event and takes it out of the log.
        assertEquals(List.of(), rows(todo));
        assertEquals(0, stored("event-001").getEventStatus());
    }
}
