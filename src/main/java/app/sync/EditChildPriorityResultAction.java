/*
 * Success handler for a batch event-list edit. On status 1 it applies the server's four change
 * lists through EventSync, sets each submitted event to data status 0 and saves it, then emits the
 * result and completes. Any other status fails the subscriber with the request's local ids.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditEvent;

import java.util.List;

import app.reminder.EventHelper;

public final class EditChildPriorityResultAction implements rx.functions.Action1 {

    public final UpdateChildEventsDetailedAction updateAction;
    public final rx.Subscriber callback;

    public EditChildPriorityResultAction(UpdateChildEventsDetailedAction updateAction, rx.Subscriber subscriber) {
        this.updateAction = updateAction;
        this.callback = subscriber;
    }

    @Override
    public void call(Object object) {
        ResultBean ret = (ResultBean) object;
        if (ret.getStatus() == 1) {
            // The result is cast only on status 1; a failure response never reaches this cast.
            SyncEditEvent result = (SyncEditEvent) ret.getResult();
            // Child deletions and updates go first, then event deletions and updates, all before
            // the submitted events are saved.
            EventSync.deleteChildEvents(updateAction.syncHelper, result.getDeleteChildList());
            EventSync.updateChildEvents(updateAction.syncHelper, result.getUpdateChildList());
            EventSync.deleteEvents(updateAction.syncHelper, result.getDeleteList());
            EventSync.updateEvents(updateAction.syncHelper, result.getUpdateList());

            // Every status is set before any save, and the saves write the submitted objects as
            // they stand in memory.
            for (Event event : (List<Event>) updateAction.events) {
                event.setDataStatus(0);
            }
            for (Event event : (List<Event>) updateAction.events) {
                EventHelper.updateEvent(event);
            }

            callback.onNext(ret);
            callback.onCompleted();
        } else {
            callback.onError(new Throwable("批量修改事件清单失败：" + updateAction.params.getLocalIds()));
        }
    }
}
