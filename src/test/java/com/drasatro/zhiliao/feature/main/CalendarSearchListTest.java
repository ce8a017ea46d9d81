/*
 * Checks the calendar page, the search page and the drawer's list handling on the main screen,
 * with events and lists seeded into the DAOs through TestSteps before launch. event and list are
 * thin wrappers; list stamps each list with the current time. titles and drawerLists turn adapter
 * contents into plain name lists for comparison. The calendar checks read the calendar view's
 * private fields schemes, month and year by name through ReflectionHelpers. idle runs posted
 * main-thread work after each click, so that dialogs and fragments are in place before the next
 * step.
 */
package com.drasatro.zhiliao.feature.main;

import static com.drasatro.zhiliao.TestSteps.find;
import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.rowOf;
import static com.drasatro.zhiliao.TestSteps.signedInWithSyncHeld;
import static com.drasatro.zhiliao.TestSteps.storedEvent;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static com.drasatro.zhiliao.TestSteps.storedStep;
import static com.drasatro.zhiliao.TestSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.drasatro.zhiliao.feature.search.SearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.util.DateUtils;

/** From the main screen: the calendar page, the search page and the drawer's lists. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSearchListTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainFragment launch() {
        return find(backend.launchMain(), MainFragment.class);
    }

    private static Event event(String localId, String title, String start, String listId, String guid, int dataStatus) {
        return storedEvent(localId, title, start, listId, guid, dataStatus);
    }

    private static DetailedList list(String uuid, String name, String guid, int dataStatus) {
        return storedList(uuid, name, guid, dataStatus, DateUtils.now());
    }

    /**
     * Keeps only Event items, so any other item type in an adapter's data is skipped.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Event) titles.add(((Event) item).getEventTitle());
        }
        return titles;
    }

    /**
     * Casts every drawer item to DetailedList; any other item type there fails the cast.
     */
    private static List<String> drawerLists(MainFragment main) {
        List<String> names = new ArrayList<>();
        for (Object item : main.eventListAdapter.getData()) names.add(((DetailedList) item).getName());
        return names;
    }

    @Test
    public void calendarMarksDaysWithEventsAndListsTheSelectedDaysEvents() {
        Calendar today = Calendar.getInstance();
        // The first six characters of formatCompact are the month key and the first eight are the
        // day key. otherDay is the 1st, or the 2nd when today is the 1st, so the two days always
        // differ and fall in the same month: on the 15th the keys end in 15 and 01.
        String month = DateUtils.formatCompact(today.getTimeInMillis()).substring(0, 6);
        int otherDay = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        String todayKey = DateUtils.formatCompact(today.getTimeInMillis()).substring(0, 8);
        String otherKey = month + String.format("%02d", otherDay);
        // Start times append a six-digit time to the day key, here 090000 and 100000.
        event("event-001", "今天的会", todayKey + "090000", "", "", 1);
        event("event-002", "那天的课", otherKey + "100000", "", "", 1);

        MainFragment main = launch();
        main.getView().findViewById(R.id.ll_calendar).performClick();
        idle();
        CalendarFragment calendar = main.calendarFragment;

        // The private schemes map has one key per marked day; comparing sorted sets ignores order.
        Map<String, ?> marked = ReflectionHelpers.getField(calendar.mCalendarView, "schemes");
        assertEquals(new TreeSet<>(List.of(todayKey, otherKey)), new TreeSet<>(marked.keySet()));
        // The calendar opens on today, so only today's event is listed at first.
        assertEquals(List.of("今天的会"), titles(calendar.adapter.getData()));

        // The month pager is the calendar view's second child and can hold pages of other months,
        // so the page whose month (1-based, hence MONTH + 1) and year match today is chosen.
        ViewGroup pager = (ViewGroup) ((ViewGroup) calendar.mCalendarView).getChildAt(1);
        View thisMonth = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(page, "month") == today.get(Calendar.MONTH) + 1
                    && (int) ReflectionHelpers.getField(page, "year") == today.get(Calendar.YEAR)) {
                thisMonth = page;
            }
        }
        // Clicking the day's number on that page selects it; if no page matched, thisMonth is null
        // and the test fails here.
        withText(thisMonth, String.valueOf(otherDay)).performClick();
        idle();

        assertEquals(List.of("那天的课"), titles(calendar.adapter.getData()));
    }

    @Test
    public void searchFindsAnEventByAWordOfItsTitleButNotADeletedOne() {
        event("event-001", "买牛奶和面包", "", "", "", 1);
        // Two titles contain the search word, but the second has data status 4, and the search
        // leaves it out.
        event("event-002", "牛奶茶", "", "", "", 4);
        event("event-003", "写周报", "", "", "", 1);

        MainFragment main = launch();
        main.getView().findViewById(R.id.iv_search).performClick();
        idle();
        SearchFragment search = find(main.getActivity(), SearchFragment.class);
        // The text goes into the field, and the search page's own icon runs the query.
        search.mEtInput.setText("牛奶");
        search.getView().findViewById(R.id.iv_search).performClick();
        idle();

        assertEquals(List.of("买牛奶和面包"), titles(search.adapter.getData()));
    }

    /**
     * Opens the new-list dialog from the drawer's add view, types the name into it and confirms.
     */
    private static void saveNewList(MainFragment main, String name) {
        main.addListItemView.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void newListAppearsInTheDrawerAndASecondOfTheSameNameIsRefused() {
        MainFragment main = launch();

        saveNewList(main, "工作");
        assertEquals(List.of("工作"), drawerLists(main));

        // A second list with the same name is refused with a toast, the dialog stays open, and
        // only one row is stored.
        saveNewList(main, "工作");
        assertEquals("清单名称不能重复", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, App.getDetailedListDao().count());
    }

    /** Opens the list from the drawer, then its menu's delete, and confirms. */
    private static void deleteList(MainFragment main, String name) {
        // The menu icon opens the drawer and the list's row makes that list current; the more icon
        // then offers delete, and the confirm carries it out.
        main.todoFragment.getView().findViewById(R.id.iv_menu).performClick();
        idle();
        rowOf(main.mRvEventList, name).performClick();
        idle();
        main.todoFragment.getView().findViewById(R.id.iv_more).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    @Test
    public void deletingAListAsAGuestRemovesItsEvents() {
        // Guest data: an empty guid and data status 1, with one event in the list and one outside
        // it.
        list("list-001", "工作", "", 1);
        event("event-001", "写周报", "", "list-001", "", 1);
        event("event-002", "买牛奶", "", "", "", 1);
        MainFragment main = launch();

        deleteList(main, "工作");

        // As a guest the list and its event are removed outright, the other event stays, and no
        // list is current any more.
        assertNull(App.getDetailedListDao().load("list-001"));
        assertNull(App.getEventDao().load("event-001"));
        assertEquals("买牛奶", App.getEventDao().load("event-002").getEventTitle());
        assertEquals(List.of(), drawerLists(main));
        assertNull(main.todoFragment.currentList);
    }

    @Test
    public void deletingAListSignedInMarksTheSyncedRowsForTheSync() {
        // The network is held, so what the delete leaves for the sync is seen before a sync runs.
        signedInWithSyncHeld();
        // The list, one event and that event's step have status 0 under user-001; a second event
        // in the list has status 2.
        DetailedList work = list("list-001", "工作", "user-001", 0);
        event("event-001", "已同步的", "", "list-001", "user-001", 0);
        event("event-002", "未上传的", "", "list-001", "user-001", 2);
        storedStep("child-001", "event-001", "user-001", 0);
        MainFragment main = launch();

        deleteList(main, work.getName());

        // Rows with status 0 are kept and set to 4, including the event's step, while the status-2
        // event is removed outright.
        assertEquals(4, App.getDetailedListDao().load("list-001").getDataStatus());
        assertEquals(4, App.getEventDao().load("event-001").getDataStatus());
        assertEquals(4, App.getChildEventDao().load("child-001").getDataStatus());
        assertNull(App.getEventDao().load("event-002"));
        assertEquals(List.of(), drawerLists(main));
    }
}
