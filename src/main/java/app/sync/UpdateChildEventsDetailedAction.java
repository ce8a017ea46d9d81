/*
 * Observable source for a batch event-list edit. On subscription it stamps the params with the
 * last child and event sync timestamps and sends changeEventDetailedList with the token.
 * EditChildPriorityResultAction then applies the response, or ErrorForwardCallback reports the
 * failure.
 */
package app.sync;

import com.drasatro.zhiliao.data.params.UpdateEventsDetailedListParams;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

public final class UpdateChildEventsDetailedAction implements rx.Observable.OnSubscribe {

    public final EventSync syncHelper;
    public final UpdateEventsDetailedListParams params;
    public final String token;
    /**
     * The submitted events; after success the result action sets each one to data status 0 and
     * saves it.
     */
    public final List events;

    public UpdateChildEventsDetailedAction(EventSync syncHelper, UpdateEventsDetailedListParams params, String token, ArrayList events) {
        this.syncHelper = syncHelper;
        this.params = params;
        this.token = token;
        this.events = events;
    }

    @Override
    public void call(Object object) {
        rx.Subscriber subscriber = (rx.Subscriber) object;

        // The timestamps are read at subscription, not construction, so each subscription sends
        // the values current at that moment.
        params.setChildCompareTimestamp(EventSync.getLastChildSyncTimestamp(syncHelper));
        params.setCompareTimestamp(EventSync.getLastEventSyncTimestamp(syncHelper));

        // 批量修改事件清单
        ((ApiService) ApiClient.getApi()).changeEventDetailedList(params, token)
            .subscribe(new EditChildPriorityResultAction(this, subscriber), new ErrorForwardCallback(subscriber, 2));
    }
}
