/*
 * Uploads a new Event together with its pending child events in one addEvent request. On
 * subscription it queries local children whose LocalEventId matches the event's local id and whose
 * DataStatus is 2. It converts each one to its add-child params, serializes them with Gson into
 * the event, and stamps both sync timestamps. SyncEditEventCallback handles the reply and
 * ErrorForwardCallback forwards transport errors.
 */
package app.sync;

import app.log.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditEvent;

import java.util.ArrayList;
import java.util.List;

public final class EventUploadAction implements rx.Observable.OnSubscribe
{

    public final Event event;
    public final EventSync syncHelper;
    public final String cookie;

    public EventUploadAction (EventSync syncHelper, Event event, String cookie)
    {
        this.syncHelper = syncHelper;
        this.event = event;

        this.cookie = cookie;
    }

    @Override
    public void call (Object o)
    {
        final rx.Subscriber subscriber = (rx.Subscriber) o;
        // The two where calls are combined with AND, so a child must belong to this event and also
        // be in status 2.
        List<ChildEvent> childEvents = App.getChildEventDao ()
                .queryBuilder ()
                .where (ChildEventDao.Properties.LocalEventId.eq (event.getLocalId ()))
                .where (ChildEventDao.Properties.DataStatus.eq (2))
                .list ();
        Logger.log ("Sync", "	一并上传子事件：" + childEvents.size () + "个");

        // Raw list, so Gson writes each element by its runtime type. With no matching children the
        // field becomes "[]".
        ArrayList params = new ArrayList<> ();
        for (int i = 0; i < childEvents.size (); i++)
        {
            ChildEvent childEvent = childEvents.get (i);
            Logger.log ("Sync", "	上传子事件" + childEvent.toHtmlString ());

            params.add (childEvent.getEventAddChildParams ());
        }

        // The children travel inside the event request as a JSON string field, not as separate
        // requests.
        event.setAddChildEventList (new com.google.gson.Gson ().toJson (params));
        event.setChildCompareTimestamp (EventSync.getLastChildSyncTimestamp (syncHelper));
        event.setCompareTimestamp (EventSync.getLastEventSyncTimestamp (syncHelper));
        rx.Observable<ResultBean<SyncEditEvent>>
                eventCall =
                ((ApiService) ApiClient.getApi ()).addEvent (event, cookie);
        eventCall.subscribe (
                new SyncEditEventCallback (this, subscriber),
                new ErrorForwardCallback (subscriber, 0));
    }
}
