/*
 * Maps each event to a deferred Observable that uploads its edit through EventEditAction, logging
 * it first.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class EventSyncAction implements rx.functions.Func1 {

    public final SyncManager owner;

    public EventSyncAction(SyncManager owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object object) {
        Event event = (Event) object;
        app.log.Logger.log("Sync", "\t->正在上传 修改 事件" + event.toHtmlString());
        // The cookie comes from the signed-in user's guid and the event's local id.
        return rx.Observable.create(new EventEditAction(SyncManager.runner, event, CookieHelper.getCookie(owner.user.getGuid(), event.getLocalId())));
    }
}
