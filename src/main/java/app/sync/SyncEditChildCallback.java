/*
 * Handles the edit-child-event reply. On status 1 it applies the server's delete list, then its
 * update list, through EventSync. It then emits the reply's edit model and completes; any other
 * status errors with the event's title.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditChildEvent;

import rx.Subscriber;
import rx.functions.Action1;

public final class SyncEditChildCallback implements Action1<ResultBean<SyncEditChildEvent>> {
    private final EditChildEventAction action;
    private final Subscriber subscriber;

    public SyncEditChildCallback(EditChildEventAction action, Subscriber subscriber) {
        this.action = action;
        this.subscriber = subscriber;
    }

    @Override
    public final void call(ResultBean<SyncEditChildEvent> result) {
        if (result.getStatus() == 1) {
            SyncEditChildEvent syncEditChildEvent = result.getResult();
            // The emitted item comes from the server reply, not the event object that was sent.
            ChildEvent childEvent = syncEditChildEvent.getEditModel();
            EventSync.deleteChildEvents(action.manager, syncEditChildEvent.getDeleteList());
            EventSync.updateChildEvents(action.manager, syncEditChildEvent.getUpdateList());
            subscriber.onNext(childEvent);
            subscriber.onCompleted();
        } else {
            // This branch leaves local data untouched and reports only the title of the event that
            // was sent.
            subscriber.onError(new Throwable("子事件上传修改失败：" + action.event.getEventTitle()));
        }
    }
}
