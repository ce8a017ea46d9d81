/*
 * Handles the server's reply to inserting a detailed list, which ListUpdateAction wires up. On
 * status 1 it marks the returned list as synced, stores it through the DAO, emits it once and
 * completes. Any other status fails the subscriber with the text of the list that was sent.
 */
package app.sync;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import app.log.Logger;

public final class ListAddCallback implements rx.functions.Action1 {

    public final rx.Subscriber callback;
    public final ListUpdateAction manager;

    public ListAddCallback(ListUpdateAction manager, rx.Subscriber callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void call(Object o) {
        ResultBean<DetailedList> result = (ResultBean<DetailedList>) o;
        if (result.getStatus() == 1) {
            DetailedList result2 = result.getResult();
            Logger.log("Sync", "\t新增清单成功，改为已同步" + result2.toHtmlString());
            // The log marks status 0 as synced. The row is updated before onNext, so downstream
            // stages read the stored state.
            result2.setDataStatus(0);
            App.getDetailedListDao().update(result2);
            callback.onNext(result2);
            callback.onCompleted();
        } else {
            // The failure message uses manager.event, the list that was sent, because no server
            // result is available to describe.
            callback.onError(new Throwable("清单上传新增失败" + manager.event.toHtmlString()));
        }
    }
}
