/*
 * Sends one modified detailed list to the API's update endpoint with the given cookie string. It
 * passes itself to ListModifyCallback so that a failure message can include the list, and network
 * errors go through ErrorForwardCallback.
 */
package app.sync;

import app.network.ApiClient;
import app.network.ApiService;

import com.drasatro.zhiliao.data.model.DetailedList;

public final class ListModifyAction implements rx.Observable.OnSubscribe {

    public final String guid;
    public final DetailedList event;

    public ListModifyAction(DetailedList list, String guid) {
        this.event = list;
        this.guid = guid;
    }

    @Override
    public final void call(Object o) {
        rx.Subscriber subscriber = (rx.Subscriber) o;
        ApiService api = (ApiService) ApiClient.getApi();
        api.updateDetailedList(
                event,
                guid
        ).subscribe(
                new ListModifyCallback(this, subscriber),
                new ErrorForwardCallback(subscriber, 3)
        );
    }
}
