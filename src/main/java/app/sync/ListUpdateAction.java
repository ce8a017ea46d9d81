/*
 * Inserts one new detailed list through the API's insert endpoint with the given cookie string.
 * Replies go to ListAddCallback, which reads this object's list for its failure message, and
 * errors go to ErrorForwardCallback.
 */
package app.sync;

import app.network.ApiClient;
import app.network.ApiService;

import com.drasatro.zhiliao.data.model.DetailedList;

public final class ListUpdateAction implements rx.Observable.OnSubscribe {

    public final String guid;
    public final DetailedList event;

    public ListUpdateAction(DetailedList list, String guid) {
        event = list;
        this.guid = guid;
    }

    @Override
    public final void call(Object o) {
        rx.Subscriber subscriber = (rx.Subscriber) o;
        ApiService api = (ApiService) ApiClient.getApi();
        api.insertDetailedList(
                event,
                guid
        ).subscribe(
                new ListAddCallback(this, subscriber),
                new ErrorForwardCallback(subscriber, 3)
        );
    }
}
