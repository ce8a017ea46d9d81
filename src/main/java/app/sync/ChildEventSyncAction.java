/*
 * Maps each child event to an Observable that uploads its edit, logging the event first.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class ChildEventSyncAction implements rx.functions.Func1 {

    public final SyncManager owner;

    public ChildEventSyncAction(SyncManager owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object object) {
        ChildEvent childEvent = (ChildEvent) object;
        app.log.Logger.log("Sync", "\t->正在上传 修改 子事件" + childEvent.toHtmlString());
        // Observable.create defers the work: EditChildEventAction runs only on subscription, with
        // a cookie built from the user's guid and the child's local id.
        return rx.Observable.create(new EditChildEventAction(SyncManager.runner, childEvent, CookieHelper.getCookie(owner.user.getGuid(), childEvent.getLocalId())));
    }
}
