/*
 * When the user confirms, removes the detailed list currently shown by the owner's fragment. It
 * also removes every event whose DetailedListId equals the list's uuid, each of those events'
 * child events (matched by LocalEventId) and each event's enclosures. For a signed-in user, a row
 * whose data status is 0 is kept and updated to status 4, and any other row is deleted. For a
 * signed-out user, everything is deleted outright, with the child events and events removed in
 * batches. Two EventBus posts then announce the change.
 */
package com.drasatro.zhiliao.feature.todo;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;

import java.util.List;

import app.dialog.DialogHelper;
import app.event.CrudEvent;
import app.event.DetailedListEvent;
import app.reminder.DetailedListHelper;
import app.reminder.EnclosureHelper;
import app.user.UserManager;
import org.greenrobot.eventbus.EventBus;

/**
 * Deletes the fragment's current detailed list once the user confirms, together with its events,
 * their child events and their enclosures.
 */
public final class TodoDeleteTask implements DialogHelper.ConfirmListener {

    /**
     * Handler that links this task to the fragment, through which it reaches the swipe adapter and
     * currentList.
     */
    public final TodoFragment.DetailedListHandler owner;

    public TodoDeleteTask(TodoFragment.DetailedListHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Closes any swiped-open rows before the list's data is changed.
        owner.fragment.adapter.swipeManager.closeAllItems();
        DetailedList detailedList = owner.fragment.currentList;
        int state = DetailedListHelper.defaultStatus;
        List<Event> eventList = App.getEventDao().queryBuilder()
                .where(EventDao.Properties.DetailedListId.eq(detailedList.getUuid()))
                .list();
        // Reloads the stored list by uuid and copies its data status onto the in-memory list, so
        // the status test below uses the persisted value rather than the one the fragment holds.
        final DetailedList tempDetailedList = App.getDetailedListDao()
                .load(detailedList.getUuid());
        detailedList.setDataStatus(tempDetailedList.getDataStatus());
        if (UserManager.getInstance().isLoggedIn()) {
            // signed in: rows with status 0 are flagged with status 4 instead of being removed
            for (int i = 0; i < eventList.size(); i++) {
                Event event = eventList.get(i);
                List<ChildEvent> childEventList = App.getChildEventDao().queryBuilder()
                        .where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId()))
                        .list();
                for (int j = 0; j < childEventList.size(); j++) {
                    ChildEvent entity = childEventList.get(j);
                    // Example: a child with status 0 is rewritten with status 4 and kept, while a
                    // child with status 2 is deleted.
                    if (entity.getDataStatus() == 0) {
                        entity.setDataStatus(4);
                        App.getChildEventDao().update(entity);
                    } else {
                        App.getChildEventDao().delete(entity);
                    }
                }
                // Enclosures are removed for every event, whether the event row is then flagged or
                // deleted.
                EnclosureHelper.deleteEnclosures(event);
                if (event.getDataStatus() == 0) {
                    event.setDataStatus(4);
                    App.getEventDao().update(event);
                } else {
                    App.getEventDao().delete(event);
                }
            }
            // The list follows the same rule as its events and children, and is handled only after
            // all of them.
            if (detailedList.getDataStatus() == 0) {
                detailedList.setDataStatus(4);
                App.getDetailedListDao().update(detailedList);
            } else {
                App.getDetailedListDao().delete(detailedList);
            }
        } else {
            for (int i = 0; i < eventList.size(); i++) {
                Event entity = eventList.get(i);
                List<ChildEvent> deleteList = App.getChildEventDao().queryBuilder()
                        .where(ChildEventDao.Properties.LocalEventId.eq(entity.getLocalId()))
                        .list();
                // deleteInTx removes the whole batch of child events in one greenDAO transaction.
                App.getChildEventDao().deleteInTx(deleteList);
                EnclosureHelper.deleteEnclosures(entity);
            }
            // Events are deleted after the loop, once their local ids have been used to find
            // children and enclosures.
            App.getEventDao().deleteInTx(eventList);
            App.getDetailedListDao().delete(detailedList);
        }
        // Both branches reach this point, so code 4 with the list and a CrudEvent are passed to
        // EventBus.getDefault().post whether rows were flagged or removed.
        EventBus.getDefault().post(new DetailedListEvent(4, detailedList));
        EventBus.getDefault().post(new CrudEvent());
    }
}
