package app.sync;

import app.log.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditChildEvent;

public final class ChildEventEditAction implements rx.Observable.OnSubscribe
{

    public final ChildEvent event;
    public final EventSync syncHelper;
    public final String cookie;

    public ChildEventEditAction (EventSync syncHelper, ChildEvent event, String cookie)
    {
        this.syncHelper = syncHelper;
        this.event = event;
        this.cookie = cookie;
    }

    @Override
    public void call (Object o)
    {
        final rx.Subscriber subscriber = (rx.Subscriber) o;
        final Event eventIN = App.getEventDao ()
                .queryBuilder ()
                .where (EventDao.Properties.LocalId.eq (event.getLocalEventId ()))
                .unique ();
        // This check only logs. The child is still sent below even when its event is missing or
        // has status 2.
        if (eventIN!=null&&eventIN.getDataStatus () == 2)
        {
            Logger.log ("Sync", "	改子事件所属的事件为新增状态，不能上传服务器不存在事件的子事件，上传打回");

        }
        // The compare timestamp is refreshed from the last child sync on every call.
        event.setCompareTimestamp (EventSync.getLastChildSyncTimestamp (syncHelper));

        rx.Observable<ResultBean<SyncEditChildEvent>>
                eventCall =
                ((ApiService) ApiClient.getApi ()).addChildEvent (event, cookie);
        // The reply is reconciled in ChildEventEditCallback against a fresh load of this child.
        eventCall.subscribe (
                new ChildEventEditCallback (this, subscriber),
                new ErrorForwardCallback (subscriber, 0));
    }
}
