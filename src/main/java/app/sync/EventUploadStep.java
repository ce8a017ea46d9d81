/*
 * Uploads one newly added event. It logs the event, then returns an observable that runs
 * EventUploadAction with the shared runner, the event and a cookie.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.params.CookieHelper;
import app.log.Logger;

public final class EventUploadStep implements rx.functions.Func1 {

    public final SyncManager manager;

    public EventUploadStep(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        Event event = (Event) o;
        Logger.log("Sync", "\t->正在上传 新增 事件"+event.toHtmlString());
        // The cookie combines the user's GUID with the event's local id, so each upload carries
        // its own cookie.
        return rx.Observable.create(new EventUploadAction(SyncManager.runner, event,
                CookieHelper.getCookie(manager.user.getGuid(), event.getLocalId())));
    }
}
