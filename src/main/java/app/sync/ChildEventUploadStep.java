package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.params.CookieHelper;
import app.log.Logger;

public final class ChildEventUploadStep implements wb.e {

    public final SyncManager manager;

    public ChildEventUploadStep(SyncManager manager) {
        this.manager = manager;
    }

    /**
     * Uploads one new child event. The cookie combines the current user's guid with this event's
     * local id. manager.user is set in start() before the chain runs.
     */
    @Override
    public final Object call_2(Object o) {
        ChildEvent event = (ChildEvent) o;
        Logger.log("Sync", "\t->正在上传 新增 子事件"+event.toHtmlString());
        return sb.e.m(new PostChildEventAction(SyncManager.runner, event,
                CookieHelper.getCookie(manager.user.getGuid(), event.getLocalId())));
    }
}
