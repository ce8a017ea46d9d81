/*
 * Deletes, in one batch, the events collected for deletion. It logs a separator and step 12 with
 * the count, puts the list into DeleteEventsParams, and returns an observable running
 * DeleteEventsAction with the shared runner and the user's cookie.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.DeleteEventsParams;
import app.log.Logger;

import java.util.List;

public final class EventDeleteStep implements rx.functions.Func1 {

    public final SyncManager manager;

    public EventDeleteStep(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        List<Event> events = (List<Event>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "12.\t事件\t【DELETE】：" + events.size() + "个");
        DeleteEventsParams params = new DeleteEventsParams();
        // The full list goes into a single params object, so one action covers every event,
        // including when the list is empty.
        params.setEvents(events);
        return rx.Observable.create(new DeleteEventsAction(SyncManager.runner, params,
                CookieHelper.getCookie(manager.user.getGuid())));
    }
}
