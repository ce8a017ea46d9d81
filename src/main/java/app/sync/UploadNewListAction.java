/*
 * Maps each new DetailedList to an Observable that uploads it through ListUpdateAction. Before
 * that, it logs the list's name and gets a cookie for the sync user's guid.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.params.CookieHelper;

import rx.Observable;
import rx.functions.Func1;
import app.log.Logger;

public final class UploadNewListAction implements Func1 {
    private final SyncManager syncer;

    public UploadNewListAction(SyncManager syncer) {
        this.syncer = syncer;
    }

    @Override
    public final Object call(Object o) {
        DetailedList detailedList = (DetailedList) o;
        Logger.debug("Sync", "\t->正在上传的新增清单:" + detailedList.getName());
        String cookie = CookieHelper.getCookie(syncer.user.getGuid());
        // Nothing is sent until the returned Observable is subscribed, because Observable.create
        // defers the work to the OnSubscribe.
        return Observable.create(new ListUpdateAction(detailedList, cookie));
    }

}
