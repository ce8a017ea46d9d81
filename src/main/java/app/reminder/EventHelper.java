/*
 * Manages events in the local store together with their child events, enclosures and reminders,
 * and builds the conditions and ordering used to list them. Save, update and finish clear an
 * event's reminders through RemindRepository and rebuild them with EventReminders.buildReminds, so
 * reminders follow the event's current dates. Removal either deletes a row or marks it DataStatus
 * 4, and the count and date queries skip status 4. finishEvent flips an event between open (0) and
 * finished (1); for a repeating event it inserts a copy moved to the next repeat date, then starts
 * sync and posts the caller's event.
 */
package app.reminder;

import android.content.Context;
import android.text.TextUtils;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.EnclosureDao;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;

import app.sync.SyncManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.dialog.DialogHelper;

import app.util.DateUtils;

import app.util.KeyValueStore;

import com.drasatro.zhiliao.data.model.FinishedItem;

import app.user.UserManager;

import app.event.CrudEvent;

import app.log.Logger;
import app.widget.provider.WidgetUpdater;

public final class EventHelper {

    public static final int defaultStatus = 0;

    /**
     * Reads "order" from KeyValueStore with default 1, and the stored value must be an Integer for
     * the cast. Values 2, 3 and 4 sort by title ascending, priority descending or start date
     * ascending. Any other value, including 1, sorts by CreateDate only. Every ordering ends with
     * newest CreateDate as the tie-breaker.
     */
    public static void applySortOrder(QueryBuilder<Event> builder) {
        Context context = App.appContext;
        switch ((Integer) KeyValueStore.getValue("order", 1)) {
            default:
                builder.orderDesc(EventDao.Properties.CreateDate);
                break;
            case 2:
                builder.orderAsc(EventDao.Properties.EventTitle).orderDesc(EventDao.Properties.CreateDate);
                break;
            case 3:
                builder.orderDesc(EventDao.Properties.PriorityLevel).orderDesc(EventDao.Properties.CreateDate);
                break;
            case 4:
                builder.orderAsc(EventDao.Properties.TargetDateStart).orderDesc(EventDao.Properties.CreateDate);
                break;
        }
    }

    /**
     * Counts open (EventStatus 0), non-deleted events of this user in the given list. Once the
     * tier's cap is reached it shows a dialog and returns true: 900 for VIP, 20 for free and 10
     * for guests, whose rows carry an empty guid. Example: a free user with 20 open events gets
     * the VIP dialog of type 4 and true, and with 19 gets false.
     */
    public static boolean checkEventLimit(SupportActivity activity, String listId) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.isVip()) {
                long count = App.getEventDao().queryBuilder()
                        .where(EventDao.Properties.DetailedListId.eq(listId))
                        .where(EventDao.Properties.EventStatus.eq(0))
                        .where(EventDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid()))
                        .where(EventDao.Properties.DataStatus.notEq(4))
                        .count();
                if (count >= 900) {
                    DialogHelper.showConfirmDialog(activity, R.string.vip_hint_event_over_count);
                    return true;
                }
            } else {
                long count = App.getEventDao().queryBuilder()
                        .where(EventDao.Properties.DetailedListId.eq(listId))
                        .where(EventDao.Properties.EventStatus.eq(0))
                        .where(EventDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid()))
                        .where(EventDao.Properties.DataStatus.notEq(4))
                        .count();
                if (count >= 20) {
                    DialogHelper.showVipDialog(4, activity);
                    return true;
                }
            }
        } else {
            long count = App.getEventDao().queryBuilder()
                    .where(EventDao.Properties.DetailedListId.eq(listId))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .where(EventDao.Properties.UserGuid.eq(""))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .count();
            if (count >= 10) {
                DialogHelper.showNotLoginDialog(R.string.login_hint_more_event, activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Hard delete that also removes every child event of the event, whatever its DataStatus, plus
     * its enclosures and reminders, before the event row itself.
     */
    public static void deleteEventCascade(Event event) {
        List<ChildEvent> childEvents = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId())).list();
        App.getChildEventDao().deleteInTx(childEvents);
        EnclosureHelper.deleteEnclosures(event);
        RemindRepository.deleteRemindersFor(event);
        App.getEventDao().delete(event);
    }

    /**
     * The event's local id must be set before this call, because enclosures are stamped with it.
     * Reminders are cleared before the new ones are inserted, so saving twice does not duplicate
     * them.
     */
    public static void saveEvent(Event event) {
        EnclosureHelper.insertEnclosures(event);
        RemindRepository.deleteRemindersFor(event);
        ArrayList reminds = EventReminders.buildReminds(event);
        App.getRemindDao().insertInTx(reminds);
        App.getEventDao().insert(event);
    }


    /**
     * Loads the stored copy and compares enclosure strings, so the event must already exist.
     * Enclosure rows are rebuilt only when the strings differ. Reminders are rebuilt in every
     * case.
     */
    public static void updateEvent(Event event) {
        String localId = event.getLocalId();
        Event event1 = App.getEventDao().load(localId);
        if (!event1.getEnclosure().equals(event.getEnclosure())) {
            List<String> guids = new ArrayList();
            List<Enclosure> oldEnclosures = EnclosureHelper.queryByEventId(localId);
            // remember the file names of enclosures already in status 2
            for (int i = 0; i < oldEnclosures.size(); i++) {
                int type = Integer.valueOf(oldEnclosures.get(i).getDataStatus());
                if (type == 2) {
                    guids.add(oldEnclosures.get(i).getFileName());
                }

            }
            int addSize=oldEnclosures.size();
            Logger.debug("d", "add size:"+addSize);
            // Delete-and-reinsert loses each row's status. The file names saved above are
            // therefore used after the insert to put status 2 back on enclosures whose file name
            // is unchanged. Deleting may also set SyncTokenManager.cancelled if an old enclosure
            // had status 5.
            EnclosureHelper.deleteEnclosures(event);
            EnclosureHelper.insertEnclosures(event);
            List<Enclosure> newEnclosures = EnclosureHelper.queryByEventId(localId);
            /*重新恢复保存的   */
            for (Enclosure newEnclosure : newEnclosures) {
                if (guids.contains(newEnclosure.getFileName())) {
                    newEnclosure.setDataStatus(2);
                    App.getEnclosureDao().update(newEnclosure);
                }
            }
        }
        RemindRepository.deleteRemindersFor(event);
        ArrayList reminds = EventReminders.buildReminds(event);
        App.getRemindDao().insertInTx(reminds);
        App.getEventDao().update(event);
    }

    /**
     * Open events become finished, with a finish date and no reminders; any other status reopens
     * the event with rebuilt reminders. Returns the inserted copy for a repeating event being
     * finished, and null otherwise.
     */
    public static Event finishEvent(Event event, CrudEvent operation) {
        Event newEvent = null;
        if (event.getEventStatus() == 0) {
            int repeatType = event.getRepeatType();
            event.setEventStatus(1);
            event.setFinishDate(DateUtils.now());
            RemindRepository.deleteRemindersFor(event);
            if (repeatType != 0) {
                //将当前事件设为复本
                newEvent = event.clone();
                newEvent.setEventStatus(0);
                // The copy starts open, with DataStatus 2 when logged in and 1 otherwise. Its
                // child events (those not marked 4) and all enclosures are cloned and pointed at
                // the copy's local id.
                newEvent.setDataStatus(UserManager.getInstance().isLoggedIn() ? 2 : 1);
                //同时处理清单
                List<ChildEvent> childEvents = App.getChildEventDao().queryBuilder()
                        .where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId()))
                        .where(ChildEventDao.Properties.DataStatus.notEq(4)).list();
                for (int i = 0, size = childEvents.size(); i < size; i++) {
                    ChildEvent child = childEvents.get(i);
                    ChildEvent newChild = child.clone();
                    newChild.setLocalEventId(newEvent.getLocalId());
                    newChild.setEventStatus(0);
                    newChild.setDataStatus(UserManager.getInstance().isLoggedIn() ? 2 : 1);
                    App.getChildEventDao().insert(newChild);
                }
                List<Enclosure> enclosureList = App.getEnclosureDao().queryBuilder()
                        .where(EnclosureDao.Properties.EventId.eq(event.getLocalId())).list();
                for (int i = 0, size = enclosureList.size(); i < size; i++) {
                    Enclosure enclosure = enclosureList.get(i).clone();
                    enclosure.setEventId(newEvent.getLocalId());
                    App.getEnclosureDao().insert(enclosure);
                }
                //处理日期
                long span = 0L;
                if (!TextUtils.isEmpty(event.getTargetDateEnd()) && !TextUtils.isEmpty(newEvent.getTargetDateEnd())) {
                    Calendar end = DateUtils.parseCalendar(newEvent.getTargetDateEnd());
                    Calendar start = DateUtils.parseCalendar(newEvent.getTargetDateStart());
                    span = end.getTimeInMillis() - start.getTimeInMillis();
                }
                newEvent.setTargetDateStart(EventReminders.nextRepeatDate(newEvent, newEvent.getTargetDateStart()));
                if (!TextUtils.isEmpty(event.getTargetDateEnd())) {
                    Calendar start = DateUtils.parseCalendar(newEvent.getTargetDateStart());
                    start.add(Calendar.MILLISECOND, (int) span);
                    newEvent.setTargetDateEnd(DateUtils.formatCompact(start.getTimeInMillis()));
                }
                //处理原有
                event.setRepeatType(0);
                event.setRepeatJson("");
                RemindRepository.deleteRemindersFor(newEvent);

                ArrayList reminds = EventReminders.buildReminds(newEvent);
                App.getRemindDao().insertInTx(reminds);
                App.getEventDao().insert(newEvent); /*复本*/
            }
        } else {
            event.setEventStatus(0);
            RemindRepository.deleteRemindersFor(event);
            ArrayList reminds = EventReminders.buildReminds(event);
            App.getRemindDao().insertInTx(reminds);
        }
        // Applies to the original in both branches: status 0 becomes 3, then the update date is
        // set. The update below persists the status, finish date and repeat changes made above.
        // The caller's operation is posted only after sync has been started.
        if (event.getDataStatus() == 0) {
            event.setDataStatus(3);
        }
        WidgetUpdater.refreshAll();

        event.setUpdateDate(DateUtils.now());

        App.getEventDao().update(event);

        SyncManager.getInstance().start();

        org.greenrobot.eventbus.EventBus.getDefault().post(operation);
        return newEvent;
    }


    /**
     * When the stored row has DataStatus 2 it is deleted outright; any other status is marked 4
     * and kept. Nothing happens if the row is not stored.
     */
    public static void deleteChildEvent(ChildEvent childEvent) {
        ChildEvent childEvent1 = App.getChildEventDao().load(childEvent.getLocalId());
        if (childEvent1 != null) {
            if (childEvent1.getDataStatus() == 2) {
                App.getChildEventDao().delete(childEvent);
            } else {
                childEvent.setDataStatus(4);
                App.getChildEventDao().update(childEvent);
            }
        }
    }

    /**
     * Uses the same status 2 rule as child events. Reminders and enclosures are then removed using
     * the stored copy rather than the passed object.
     */
    public static void removeEvent(Event event) {
        Event event1 = App.getEventDao().load(event.getLocalId());
        if (event1 != null) {
            if (event1.getDataStatus() == 2) {
                App.getEventDao().delete(event);
            } else {
                event.setDataStatus(4);
                App.getEventDao().update(event);
            }
        }

        RemindRepository.deleteRemindersFor(event1);
        EnclosureHelper.deleteEnclosures(event1);
    }

    /**
     * listId 1 matches every titled event, 2 matches events with no detailed list, and any other
     * value matches the given list id, with null or empty treated as "".
     */
    public static WhereCondition buildListCondition(int listId, String detailedListId) {
        if (listId == 1) {
            return EventDao.Properties.EventTitle.isNotNull();
        } else if (listId == 2) {
            return EventDao.Properties.DetailedListId.eq("");
        } else {
            return EventDao.Properties.DetailedListId.eq(TextUtils.isEmpty(detailedListId) ? "" : detailedListId);
        }
    }

    /**
     * Case 1 matches today's start-date prefix and case 2 tomorrow's. Case 3 is a plain string
     * comparison, so the appended % is a literal character there. Case 4 selects finished events,
     * case 5 events with no start date, and anything else matches every titled event.
     */
    public static WhereCondition buildDateCondition(int id) {
        switch (id) {
            case 1:
                return EventDao.Properties.TargetDateStart.like(DateUtils.compactDateAfterDays(0) + "%");
            case 2:
                return EventDao.Properties.TargetDateStart.like(DateUtils.compactDateAfterDays(1) + "%");
            case 3:
                return EventDao.Properties.TargetDateStart.ge(DateUtils.compactDateAfterDays(1) + "%");
            case 4:
                return EventDao.Properties.EventStatus.eq(1);
            case 5:
                return EventDao.Properties.TargetDateStart.eq("");
            default:
                return EventDao.Properties.EventTitle.isNotNull();
        }
    }

    public static WhereCondition getUserGuidCondition() {
        return EventDao.Properties.UserGuid.eq(
                UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGuid() : "");
    }

    /**
     * Returns open events on the date, newest-created first. Only if finished ones exist does it
     * append a FinishedItem marker followed by them, latest finish first, which is why the list
     * holds Object. The date is used as a LIKE prefix on the start date.
     */
    public static ArrayList<Object> queryEventsByDate(String date) {
        List<Object> allEvents = new ArrayList<>(App.getEventDao().queryBuilder()
                .where(getUserGuidCondition())
                .where(EventDao.Properties.TargetDateStart.like(date + "%"))
                .where(EventDao.Properties.DataStatus.notEq(4))
                .where(EventDao.Properties.EventStatus.eq(0))
                .orderDesc(EventDao.Properties.CreateDate)
                .list());
        List<Event> finishedEvents = App.getEventDao().queryBuilder()
                .where(getUserGuidCondition())
                .where(EventDao.Properties.TargetDateStart.like(date + "%"))
                .where(EventDao.Properties.DataStatus.notEq(4))
                .where(EventDao.Properties.EventStatus.eq(1))
                .orderDesc(EventDao.Properties.FinishDate)
                .list();
        if (finishedEvents.size() > 0) {
            allEvents.add(new FinishedItem());
            allEvents.addAll(finishedEvents);
        }
        return new ArrayList<>(allEvents);
    }

    /**
     * Does nothing when the event is not stored. The 0 to 3 change is decided from the stored row,
     * not the passed one. A CrudEvent is posted only when notifySync is true, while widgets
     * refresh either way.
     */
    public static void updateEventAndNotify(Event event, boolean notifySync) {
        Event localEvent = App.getEventDao().load(event.getLocalId());
        if (localEvent != null) {
            if (localEvent.getDataStatus() == 0) {
                event.setDataStatus(3);
            }
            event.setUpdateDate(DateUtils.now());
            EventHelper.updateEvent(event);
            if (notifySync) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new CrudEvent());
            }
            WidgetUpdater.refreshAll();
        }
    }

    /**
     * Finishes or reopens the event and posts a fresh CrudEvent as the operation.
     */
    public static Event finishEventWithDefaults(Event event) {
        return EventHelper.finishEvent(event, new CrudEvent());
    }
}
