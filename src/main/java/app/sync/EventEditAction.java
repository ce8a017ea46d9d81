/*
 * On subscription, sends an edited Event to editEvent. The reply goes to EventEditCallback and
 * transport errors go to ErrorForwardCallback.
 */
package app.sync;

import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditEvent;

public final class EventEditAction implements rx.Observable.OnSubscribe
{


    public final Event event;
    public final EventSync syncHelper;
    public final String cookie;

    public EventEditAction (EventSync syncHelper, Event event, String cookie)
    {
        this.syncHelper = syncHelper;
        this.event = event;
        this.cookie = cookie;
    }

    @Override
    public void call (Object o)
    {
        final rx.Subscriber subscriber = (rx.Subscriber) o;

        // The timestamp is read when the request is sent, not when the action is built, and it is
        // written onto the Event object itself, so the caller's instance changes too.
        event.setCompareTimestamp (EventSync.getLastEventSyncTimestamp (syncHelper));
        rx.Observable<ResultBean<SyncEditEvent>>
                eventCall =
                ((ApiService) ApiClient.getApi ()).editEvent (event, cookie);
        eventCall.subscribe (
                new EventEditCallback (this, subscriber),
                new ErrorForwardCallback (subscriber, 0));
    }
}
