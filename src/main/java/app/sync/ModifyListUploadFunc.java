/*
 * Maps each DetailedList waiting to be modified to an Observable that uploads it through
 * ListModifyAction. It calls setDetailedListId and builds a cookie from the user's guid and the
 * list's uuid, and nothing is sent until the result is subscribed.
 */
package app.sync;

import app.log.Logger;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class ModifyListUploadFunc implements rx.functions.Func1
{
    public final SyncManager syncContext;

    public ModifyListUploadFunc (SyncManager syncContext)
    {
        this.syncContext = syncContext;
    }

    @Override
    public Object call (Object o)
    {
        DetailedList notSyncedList = (DetailedList) o;
        Logger.log ("Sync", "	->正在上传的修改清单:" + notSyncedList.getName ());
        notSyncedList.setDetailedListId ();
        String cookie = CookieHelper.getCookie (syncContext.user.getGuid (), notSyncedList.getUuid ());

        return rx.Observable.create (
                new ListModifyAction (notSyncedList, cookie));
    }
}
