package app.sync;

import app.network.ApiClient;
import app.network.ApiService;

import com.drasatro.zhiliao.data.model.DetailedList;

/**
 * Sends one changed list through updateDetailedList. ListModifyCallback reads event for its error
 * text.
 */
public final class ListModifyAction implements sb.e.a_2 {

    public final String guid;
    public final DetailedList event;

    public ListModifyAction(DetailedList list, String guid) {
        this.event = list;
        this.guid = guid;
    }

    @Override
    public final void call(Object o) {
        sb.k_2 subscriber = (sb.k_2) o;
        ApiService api = ApiClient.getApi();
        api.updateDetailedList(
                event,
                guid
        ).j(
                new ListModifyCallback(this, subscriber),
                new ErrorForwardCallback(subscriber, 3)
        );
    }
}
