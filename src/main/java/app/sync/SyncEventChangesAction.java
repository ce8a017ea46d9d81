/*
 * Observable source that fetches event changes since EventSync's last event-sync timestamp. It
 * builds one params object and sends fetchEventChanges again and again until done becomes true.
 * EventChangesCallback and ValueSelectCallback get this action, the params and the subscriber, so
 * they share the done flag and the changes list.
 */
package app.sync;

import com.drasatro.zhiliao.data.params.FetchEventChangesParams;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiService;
import app.dialog.ValueSelectCallback;
import rx.Observable;
import rx.Subscriber;
import app.log.Logger;

public final class SyncEventChangesAction implements Observable.OnSubscribe<ArrayList> {

    private final String cookie;
    public final EventSync owner;
    /**
     * The loop in call ends only after another object sets this to true.
     */
    public boolean done;
    /**
     * Public and reached through the action passed to both callbacks.
     */
    public ArrayList changes = new ArrayList<>();

    public SyncEventChangesAction(EventSync owner, String cookieHeader) {
        this.owner = owner;
        cookie = cookieHeader;
        done = false;
    }

    @Override
    public final void call(Subscriber<? super ArrayList> subscriber) {
        FetchEventChangesParams params = new FetchEventChangesParams();
        // The timestamp is read once into the params; the log line below looks it up again only
        // for display.
        String timestamp = EventSync.getLastEventSyncTimestamp(owner);
        params.setSyncTimestamp(timestamp);
        Logger.debug("Sync", "事件最大时间戳【" +
                EventSync.getLastEventSyncTimestamp(owner) + "】");
        // Keeps requesting until a callback marks the fetch as done
        while (!done) {
            ((ApiService) ApiClient.getApi()).fetchEventChanges(params, cookie).subscribe(
                    new EventChangesCallback(this, params, subscriber),
                    new ValueSelectCallback(this, subscriber));
        }
    }
}
