package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class ChildEventSyncAction implements wb.e {

    public final SyncManager owner;

    public ChildEventSyncAction(SyncManager owner) {
        this.owner = owner;
    }

    @Override
    public Object call_2(Object object) {
        ChildEvent childEvent = (ChildEvent) object;
        z1.d_2.F("Sync", "\t->正在上传 修改 子事件" + childEvent.toHtmlString());
        // Each child event gets its own observable, with a cookie built from the user's guid and
        // its local id.
        return sb.e.m(new EditChildEventAction(SyncManager.runner, childEvent, CookieHelper.getCookie(owner.user.getGuid(), childEvent.getLocalId())));
    }
}
