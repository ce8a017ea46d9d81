/*
 * Maps each DetailedList waiting to be deleted to an Observable that deletes it on the server. It
 * calls setDetailedListId and builds a cookie from the user's guid and the list's uuid.
 * Observable.create is lazy, so no request goes out until the result is subscribed.
 */
package app.sync;

import app.log.Logger;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class DeleteListUploadFunc implements rx.functions.Func1
{
    public final SyncManager syncContext;

    public DeleteListUploadFunc (SyncManager syncContext)
    {
        this.syncContext = syncContext;
    }

    @Override
    public Object call (Object o)
    {
        DetailedList notSyncedList = (DetailedList) o;
        Logger.log ("Sync", "	->正在上传的删除清单:" + notSyncedList.getName ());
        notSyncedList.setDetailedListId ();
        String cookie = CookieHelper.getCookie (syncContext.user.getGuid (), notSyncedList.getUuid ());

        return rx.Observable.create (
                new DeleteListUploadAction (notSyncedList, cookie));
    }
}
