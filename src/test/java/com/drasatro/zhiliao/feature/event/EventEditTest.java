/*
 * Drives the app under Robolectric from the main screen and checks what lands in the greenDAO
 * tables afterwards. Each UI test launches through the TestBackend rule, taps views, flushes the
 * main looper with idle() and takes the newest dialog from ShadowDialog, so a dialog must be
 * grabbed right after the tap that opens it. Helpers seed Event and ChildEvent rows straight into
 * the DAOs so the edit screen and the limit checks have data to read. The limit tests stack guest,
 * signed-in and member users over one growing table, so their steps only hold in the order
 * written.
 */
package com.drasatro.zhiliao.feature.event;

import static android.os.Looper.getMainLooper;
import static com.drasatro.zhiliao.TestSteps.click;
import static com.drasatro.zhiliao.TestSteps.find;
import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.openEvent;
import static com.drasatro.zhiliao.TestSteps.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.widget.DateTimeRecyclerView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.LoginRegisterDialog;
import app.dialog.VipHintDialog;
import app.reminder.ChildEventHelper;
import app.reminder.EventHelper;
import app.reminder.EventReminders;
import app.user.UserManager;
import app.util.DateUtils;

/** From the main screen: adding an event, the edit screen and subtasks. */
@RunWith(RobolectricTestRunner.class)
public class EventEditTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * find picks the MainFragment out of what the rule's launchMain returns; every UI test starts
     * here.
     */
    private MainFragment launch() {
        return find(backend.launchMain(), MainFragment.class);
    }

    /** Taps the list row showing text (the row is the recycler view's child). */
    private static void tapRow(RecyclerView list, String text) {
        click(rowOf(list, text));
    }

    /**
     * Inserts a guest event: its originId equals its localId, its remark and user guid are empty
     * and its dataStatus is 1. The main list then shows it under its title, which is how openEvent
     * finds it.
     */
    private static Event event(String localId, String title) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setOriginId(localId);
        event.setEventTitle(title);
        event.setRemark("");
        event.setUserGuid("");
        event.setDataStatus(1);
        event.setCreateDate(DateUtils.now());
        App.getEventDao().insert(event);
        return event;
    }

    @Test
    public void addingAnEventWithDateReminderAndWeeklyRepeatSavesItsEventAndRemindRows() {
        MainFragment main = launch();
        main.getView().findViewById(R.id.iv_center_add).performClick();
        idle();
        // Each later picker becomes the latest dialog in turn, so references to the add, date and
        // start dialogs are kept for tapping them after the pickers close.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_event)).setText("周会");
        ((EditText) add.findViewById(R.id.et_remark)).setText("三楼");

        add.findViewById(R.id.iv_calendar).performClick();
        idle();
        Dialog date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.ll_begin_date_time).performClick();
        idle();
        Dialog start = ShadowDialog.getLatestDialog();
        // the wheels turned to Monday 7 January 2030, 09:00
        ((DateTimeRecyclerView) start.findViewById(R.id.dateRecyclerView)).setScrollPosition("20300107090000");
        // tv_add confirms the wheel value, and the date dialog shown beneath it takes the start
        // time.
        start.findViewById(R.id.tv_add).performClick();
        idle();
        date.findViewById(R.id.ll_remind).performClick();
        idle();
        Dialog remind = ShadowDialog.getLatestDialog();
        // Picking a row and closing with iv_back writes the choice into the date dialog's
        // tv_remind, which the next assertion reads.
        tapRow(remind.findViewById(R.id.recyclerView), "提前10分钟");
        remind.findViewById(R.id.iv_back).performClick();
        idle();
        assertEquals("提前10分钟", ((TextView) date.findViewById(R.id.tv_remind)).getText().toString());
        date.findViewById(R.id.ll_repeat).performClick();
        idle();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "每周");
        assertEquals("每周", ((TextView) date.findViewById(R.id.tv_repeat)).getText().toString());
        date.findViewById(R.id.tv_ok).performClick();
        idle();
        // The calendar icon turns selected only once a date has been confirmed with tv_ok.
        assertTrue(add.findViewById(R.id.iv_calendar).isSelected());

        add.findViewById(R.id.btn_save).performClick();
        idle();

        assertFalse(add.isShowing());
        // the first event added since the install asks for a rating a second later
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.layout.dialog_good_appraise, ((CustomDialog) ShadowDialog.getLatestDialog()).layoutId);
        List<Event> events = App.getEventDao().loadAll();
        assertEquals(1, events.size());
        Event saved = events.get(0);
        assertEquals("周会", saved.getEventTitle());
        assertEquals("三楼", saved.getRemark());
        assertEquals("20300107090000", saved.getTargetDateStart());
        // With "每周" picked in this test, the stored repeat type is 2.
        assertEquals(2, saved.getRepeatType());
        assertEquals(1, saved.getDataStatus());
        assertEquals(saved.getLocalId(), saved.getOriginId());
        List<String> times = new ArrayList<>();
        // Reminds are linked to the event by its localId and sorted by time. substring(0, 12)
        // keeps yyyyMMddHHmm, so 09:00 minus ten minutes reads 0850 on each Monday from 7 January
        // to 18 February 2030.
        for (Remind remindRow : App.getRemindDao().queryBuilder()
                .where(RemindDao.Properties.LinkedId.eq(saved.getLocalId()))
                .orderAsc(RemindDao.Properties.RemindTime).list()) {
            assertEquals(Remind.TYPE_EVENT, remindRow.getType());
            times.add(remindRow.getRemindTime().substring(0, 12));
        }
        // ten minutes before each of the next seven Mondays
        assertEquals(List.of("203001070850", "203001140850", "203001210850", "203001280850",
                "203002040850", "203002110850", "203002180850"), times);
    }

    @Test
    public void anEventWithoutTitleIsRefused() {
        MainFragment main = launch();
        main.getView().findViewById(R.id.iv_center_add).performClick();
        idle();
        Dialog add = ShadowDialog.getLatestDialog();

        // Nothing is typed, so the save runs with an empty title.
        add.findViewById(R.id.btn_save).performClick();
        idle();

        assertEquals(main.getString(R.string.hint_input_content), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        assertEquals(0, App.getEventDao().count());
    }

    @Test
    public void aTitleEditedOnTheEditScreenIsSaved() {
        event("event-001", "写周报");
        MainFragment main = launch();
        EventEditFragment edit = openEvent(main, "写周报");
        assertEquals("写周报", edit.mEtEventTitle.getText().toString());

        edit.mEtEventTitle.setText("写月报");
        // Enter in the title saves.
        edit.mEtEventTitle.append("\n");
        idle();

        // Clearing the session empties greenDAO's identity scope, so load reads the row again from
        // the database and does not hand back the entity already in memory.
        App.daoSession.clear();
        assertEquals("写月报", App.getEventDao().load("event-001").getEventTitle());
    }

    @Test
    public void aSubtaskIsAddedTickedAndDeleted() {
        event("event-001", "搬家");
        MainFragment main = launch();
        EventEditFragment edit = openEvent(main, "搬家");

        // The first tap only reveals the subtask input (mClSubTask). The second tap, with text in
        // mEtAddEvent, adds the row.
        edit.getView().findViewById(R.id.tv_add_subtask).performClick();
        idle();
        assertEquals(View.VISIBLE, edit.mClSubTask.getVisibility());
        edit.mEtAddEvent.setText("订车");
        edit.getView().findViewById(R.id.tv_add_subtask).performClick();
        idle();

        List<ChildEvent> rows = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq("event-001")).list();
        assertEquals(1, rows.size());
        assertEquals("订车", rows.get(0).getEventTitle());
        assertEquals(1, rows.get(0).getDataStatus());
        View row = edit.mRvSubtask.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订车", ((TextView) row.findViewById(R.id.et_event)).getText().toString());

        // Ticking a row stores eventStatus 1 on that child row.
        row.findViewById(R.id.iv_child_checkbox).performClick();
        idle();
        App.daoSession.clear();
        assertEquals(1, App.getChildEventDao().load(rows.get(0).getLocalId()).getEventStatus());

        // The holder at position 0 is looked up again so the delete tap lands on the row now bound
        // there.
        row = edit.mRvSubtask.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals(0, App.getChildEventDao().count());
        // Deleting removes the row from both the table and the adapter's list.
        assertEquals(0, edit.subtaskAdapter.getData().size());
    }

    /**
     * Replaces the current user with one parsed from JSON. Fields left out of the JSON keep Gson's
     * defaults, so "{\"guid\":...}" alone gives a user with no vipType.
     */
    private static void signIn(String json) {
        UserManager.getInstance().setUser(new Gson().fromJson(json, User.class));
    }

    /**
     * Ids continue from the current row count, so calls can repeat without clashing: after 9 rows,
     * the next call starts at event-9. Guest rows get dataStatus 1 and rows with a guid get 2.
     */
    private static void addEvents(int count, String guid) {
        List<Event> events = new ArrayList<>();
        long stored = App.getEventDao().count();
        for (int i = 0; i < count; i++) {
            Event event = new Event();
            event.setLocalId("event-" + (stored + i));
            event.setDetailedListId("");
            event.setUserGuid(guid);
            event.setDataStatus(guid.isEmpty() ? 1 : 2);
            events.add(event);
        }
        App.getEventDao().insertInTx(events);
    }

    /**
     * Numbered the same way as addEvents. Every child row goes under the one eventId, whoever is
     * signed in.
     */
    private static void addSubtasks(int count, String eventId) {
        List<ChildEvent> children = new ArrayList<>();
        long stored = App.getChildEventDao().count();
        for (int i = 0; i < count; i++) {
            ChildEvent child = new ChildEvent();
            child.setLocalId("child-" + (stored + i));
            child.setLocalEventId(eventId);
            child.setDataStatus(1);
            children.add(child);
        }
        App.getChildEventDao().insertInTx(children);
    }

    /**
     * Asserts the limit prompt is showing and returns what tells the prompts apart: for a
     * CustomDialog its convertListener, otherwise the dialog itself.
     */
    private static Object shownBinder() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog instanceof CustomDialog ? ((CustomDialog) dialog).convertListener : dialog;
    }

    @Test
    public void guestsMayKeepTenOpenEventsSignedInUsersTwentyAndMembersNineHundred() {
        MainActivity activity = (MainActivity) launch().getActivity();

        addEvents(9, "");
        // The check returns true only once the count has reached the limit: nine guest rows pass,
        // and the tenth trips it and shows the login prompt.
        assertFalse(EventHelper.checkEventLimit(activity, ""));
        addEvents(1, "");
        // another list's events count for that list only
        assertFalse(EventHelper.checkEventLimit(activity, "list-001"));
        assertTrue(EventHelper.checkEventLimit(activity, ""));
        assertTrue(shownBinder() instanceof LoginRegisterDialog);

        signIn("{\"guid\":\"user-001\"}");
        // The ten guest rows don't count for user-001: 19 of its rows pass and the 20th trips the
        // check with the VIP hint.
        addEvents(19, "user-001");
        assertFalse(EventHelper.checkEventLimit(activity, ""));
        addEvents(1, "user-001");
        assertTrue(EventHelper.checkEventLimit(activity, ""));
        assertTrue(shownBinder() instanceof VipHintDialog);

        // With vipType 4, the 20 rows pass again, and adding 880 brings them to 900, which trips
        // the check with a plain AlertDialog.
        signIn("{\"guid\":\"user-001\",\"vipType\":4}");
        assertFalse(EventHelper.checkEventLimit(activity, ""));
        addEvents(880, "user-001");
        assertTrue(EventHelper.checkEventLimit(activity, ""));
        assertTrue(shownBinder() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void guestsMayAddThreeSubtasksSignedInUsersSixAndMembersOneHundredFifty() {
        MainActivity activity = (MainActivity) launch().getActivity();

        // Subtasks are counted per event across sign-ins, since the rows carry no user. Guest: 2
        // pass and 3 trip. Signed in: 5 pass and 6 trip. Member: 149 pass and 150 trip.
        addSubtasks(2, "event-001");
        assertFalse(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        addSubtasks(1, "event-001");
        assertTrue(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        assertTrue(shownBinder() instanceof LoginRegisterDialog);

        signIn("{\"guid\":\"user-001\"}");
        addSubtasks(2, "event-001");
        assertFalse(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        addSubtasks(1, "event-001");
        assertTrue(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        assertTrue(shownBinder() instanceof VipHintDialog);

        signIn("{\"guid\":\"user-001\",\"vipType\":4}");
        assertFalse(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        addSubtasks(143, "event-001");
        assertFalse(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        addSubtasks(1, "event-001");
        assertTrue(ChildEventHelper.checkChildEventLimit(activity, "event-001"));
        assertTrue(shownBinder() instanceof androidx.appcompat.app.AlertDialog);
    }

    private static List<String> remindTimes(Event event) {
        List<String> times = new ArrayList<>();
        // buildReminds gives plain objects that are cast to Remind. Each time is cut to the
        // minute.
        for (Object remind : EventReminders.buildReminds(event)) times.add(((Remind) remind).getRemindTime().substring(0, 12));
        return times;
    }

    @Test
    public void remindersAreBuiltForSevenOccurrencesOfARepeatingEvent() {
        Event event = new Event();
        event.setLocalId("event-001");
        event.setUserGuid("");
        // Monday 5 January 2026, 09:00; on time and one day before
        event.setTargetDateStart("20260105090000");
        // The remind setting is a JSON array whose items are themselves JSON strings, so each
        // entry is encoded twice.
        event.setRemindDate(new Gson().toJson(List.of("{\"unit\":64,\"frequency\":0}", "{\"unit\":16,\"frequency\":1}")));

        // With no repeat, one remind comes per setting, in the order the settings are listed, not
        // by time.
        assertEquals(List.of("202601050900", "202601040900"), remindTimes(event));

        // custom: every week on Monday and Wednesday
        event.setRepeatType(6);
        event.setRepeatJson("{\"type\":2,\"frequency\":1,\"target\":\"1,3\"}");
        // Seven occurrences (5, 7, 12, 14, 19, 21 and 26 January) each give an on-time remind
        // followed by a day-before remind, for fourteen entries in occurrence order.
        assertEquals(List.of(
                "202601050900", "202601040900", "202601070900", "202601060900",
                "202601120900", "202601110900", "202601140900", "202601130900",
                "202601190900", "202601180900", "202601210900", "202601200900",
                "202601260900", "202601250900"), remindTimes(event));

        // monthly from the 31st keeps the month's last day
        event.setRemindDate(new Gson().toJson(List.of("{\"unit\":32,\"frequency\":1}")));
        // Starting on the 31st with the month-end marker set, the occurrences fall on each month's
        // last day, so February gives the 28th in 2026. This remind setting puts each remind one
        // hour earlier, at 08:00.
        event.setTargetDateStart("20260131090000");
        event.setRepeatType(3);
        event.setEndOfMonth("31");
        assertEquals(List.of("202601310800", "202602280800", "202603310800", "202604300800",
                "202605310800", "202606300800", "202607310800"), remindTimes(event));

        // a done event is not reminded
        event.setEventStatus(1);
        // eventStatus 1 means done here, and then buildReminds returns an empty list.
        assertEquals(List.of(), remindTimes(event));
    }
}
