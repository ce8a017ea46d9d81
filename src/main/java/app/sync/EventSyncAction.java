package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class EventSyncAction implements wb.e {

    public final SyncManager owner;

    public EventSyncAction(SyncManager owner) {
        this.owner = owner;
    }

    @Override
    public Object call_2(Object object) {
        Event event = (Event) object;
        z1.d_2.F("Sync", "\t->正在上传 修改 事件" + event.toHtmlString());
        // Each event gets its own observable, with a cookie built from the user's guid and the
        // event's local id.
        return sb.e.m(new EditEventAction(SyncManager.runner, event, CookieHelper.getCookie(owner.user.getGuid(), event.getLocalId())));
    }
}
