/*
 * Keeps subtasks in the local greenDAO ChildEvent table and pushes fresh data to the view.
 * onChildChanged inserts or updates a row. onChildRemoved marks or deletes a row and then reloads
 * through onEventChanged. The event field is shared state: onEventChanged or onEventRemoved must
 * set it before onChildRemoved reads it.
 */
package app.event.ui;

import app.reminder.EnclosureHelper;
import app.log.Logger;
import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;
import app.util.DateUtils;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;

import java.util.List;

public final class ChildEventPresenter extends BasePresenterImpl<ChildEventListener, BaseModel> implements EventDataListener {

    public Event event;

    public ChildEventPresenter(ChildEventListener mView) {
        super(mView);
    }

    @Override
    public void onChildChanged(ChildEvent childEvent) {
        // A row counts as stored when any ChildEvent has the same local id, and that decides
        // update versus insert.
        boolean update = App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.LocalId.eq(childEvent.getLocalId())).count() > 0;
        if (update) {
            // Only status 0 moves to 3. A row at 2 keeps that status through later edits.
            if (childEvent.getDataStatus() == 0) {
                childEvent.setDataStatus(3);//更新子事件
            }
            childEvent.setUpdateDate(DateUtils.now());
            App.getChildEventDao().update(childEvent);
        } else {
            int dataStatus;
            // A new row gets the logged-in user's guid and status 2. Without a login it gets an
            // empty guid and status 1.
            if (BasePresenterImpl.isLoggedIn()) {
                childEvent.setUserGuid(BasePresenterImpl.getUser().getGuid());
                dataStatus = 2;//新建子事件
            } else {
                childEvent.setUserGuid("");
                dataStatus = 1;
            }
            childEvent.setDataStatus(dataStatus);
            App.getChildEventDao().insert(childEvent);
        }
    }

    @Override
    public void onChildRemoved(ChildEvent remove) {
        // A logged-in user's subtask of an event not at status 2 is kept as status 4, which the
        // query below skips. Otherwise the row is deleted outright.
        if (BasePresenterImpl.isLoggedIn() && event.getDataStatus() != 2) {//事件为新建状态时直接删除子事件
            remove.setDataStatus(4);//删除子事件
            remove.setUpdateDate(DateUtils.now());
            App.getChildEventDao().update(remove);
        } else {
            App.getChildEventDao().delete(remove);
        }
        onEventChanged(event);
    }

    @Override
    public void onEventChanged(Event event) {
        this.event = event;
        List<ChildEvent> queryEventCaches = queryChildEventsByEvent(event);
        Logger.debug("q", "queryChildEventsByEvent size:" + queryEventCaches.size());
        getView().onChildEventsLoaded(queryEventCaches);
    }

    @Override
    public void onEventRemoved(Event event) {
        this.event = event;
        List<Enclosure> enclosures = EnclosureHelper.queryByEventId(event.getLocalId());
        getView().onEnclosuresLoaded(enclosures);
    }


    /**
     * Returns the event's subtasks in ascending creation date, leaving out status-4 rows.
     */
    private List<ChildEvent> queryChildEventsByEvent(Event event) {
        return App.getChildEventDao()
                .queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId()))
                .where(ChildEventDao.Properties.DataStatus.notEq(4))
                .orderAsc(ChildEventDao.Properties.CreateDate)
                .list();
    }
}
