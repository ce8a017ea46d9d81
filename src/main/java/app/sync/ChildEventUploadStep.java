/*
 * Uploads one newly added child event. It logs the event, then returns an observable that runs
 * ChildEventEditAction with the shared runner, the event and a cookie.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.params.CookieHelper;
import app.log.Logger;

public final class ChildEventUploadStep implements rx.functions.Func1 {

    public final SyncManager manager;

    public ChildEventUploadStep(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        ChildEvent event = (ChildEvent) o;
        Logger.log("Sync", "\t->正在上传 新增 子事件"+event.toHtmlString());
        // The cookie is built from both the user's GUID and this event's local id, unlike the
        // batch steps, which pass the GUID alone.
        return rx.Observable.create(new ChildEventEditAction(SyncManager.runner, event,
                CookieHelper.getCookie(manager.user.getGuid(), event.getLocalId())));
    }
}
