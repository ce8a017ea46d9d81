/*
 * Ignores its input and starts the event-changes stage of the sync. It logs a separator and step
 * 6, then returns an observable that runs SyncEventChangesAction with the shared runner and a
 * cookie built from the current user's GUID.
 */
package app.sync;

import com.drasatro.zhiliao.data.params.CookieHelper;
import app.log.Logger;

public final class ChangeResultStep implements rx.functions.Func1 {

    public final SyncManager manager;

    public ChangeResultStep(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "6.\t事件\t【更改结果】");
        // manager.user is assigned in SyncManager.start before the chain is built, so it is set by
        // the time this runs.
        return rx.Observable.create(new SyncEventChangesAction(SyncManager.runner,
                CookieHelper.getCookie(manager.user.getGuid())));
    }
}
