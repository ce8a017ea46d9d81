package app.sync;

import app.network.ApiClient;
import app.network.ApiService;

import com.drasatro.zhiliao.data.model.DetailedList;

/**
 * Posts one new list through insertDetailedList. The field named event holds that list, and
 * ListAddCallback reads it for its error text.
 */
public final class ListUpdateAction implements sb.e.a_2 {

    public final String guid;
    public final DetailedList event;

    public ListUpdateAction(DetailedList list, String guid) {
        event = list;
        this.guid = guid;
    }

    @Override
    public final void call(Object o) {
        sb.k_2 subscriber = (sb.k_2) o;
        ApiService api = ApiClient.getApi();
        api.insertDetailedList(
                event,
                guid
        ).j(
                new ListAddCallback(this, subscriber),
                new ErrorForwardCallback(subscriber, 3)
        );
    }
}
