/*
 * Starts step five of the sync, fetching child-event changes. It ignores its input and returns a
 * lazy Observable running ChildEventChangesFetchAction with SyncManager.runner as the helper. Its
 * cookie comes from the user's guid alone, unlike the list functions, which also pass a uuid.
 */
package app.sync;

import app.log.Logger;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class SyncEditResultFunc implements rx.functions.Func1
{
    public final SyncManager syncContext;

    public SyncEditResultFunc (SyncManager syncContext)
    {
        this.syncContext = syncContext;
    }

    @Override
    public Object call (Object o)
    {
        Logger.log ("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");

        Logger.log ("Sync", "5.	子事件	【更改结果】");

        return rx.Observable.create (new ChildEventChangesFetchAction (
                SyncManager.runner,
                CookieHelper.getCookie (syncContext.user.getGuid ())));
    }
}
