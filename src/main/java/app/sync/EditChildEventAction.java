/*
 * Observable source that uploads an edited child event after stamping it with EventSync's last
 * child-sync timestamp. SyncEditChildCallback handles the reply, and request errors go to the
 * subscriber.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;

import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.Subscriber;

public final class EditChildEventAction implements Observable.OnSubscribe<ChildEvent> {
    final EventSync manager;
    final ChildEvent event;
    private final String guid;

    public EditChildEventAction(EventSync manager, ChildEvent event, String guid) {
        this.manager = manager;
        this.event = event;
        this.guid = guid;
    }

    @Override
    public final void call(Subscriber<? super ChildEvent> subscriber) {
        // The stamp is set on the event object itself before the request, so editChildEvent sends
        // it along with the event.
        event.setCompareTimestamp(EventSync.getLastChildSyncTimestamp(manager));
        ((ApiService) ApiClient.getApi()).editChildEvent(event, guid).subscribe(
                new SyncEditChildCallback(this, subscriber), subscriber::onError);
    }
}
