/*
 * Sends all child events collected for deletion to the server in one batch. It logs a separator
 * and step 11 with the count, wraps the list in DeleteChildEventsParams, and returns an observable
 * that runs DeleteChildEventsAction with the shared runner and the user's cookie.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.DeleteChildEventsParams;
import app.log.Logger;

import java.util.List;

public final class ChildEventDeleteStep implements rx.functions.Func1 {

    public final SyncManager manager;

    public ChildEventDeleteStep(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        List<ChildEvent> result = (List<ChildEvent>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "11.\t子事件\t【DELETE】：" + result.size() + "个");
        DeleteChildEventsParams params = new DeleteChildEventsParams();
        // The whole list is handed over as is; nothing here skips an empty list, so even zero
        // items still lead to an action being created.
        params.setChildEvents(result);
        return rx.Observable.create(new DeleteChildEventsAction(SyncManager.runner, params,
                CookieHelper.getCookie(manager.user.getGuid())));
    }
}
