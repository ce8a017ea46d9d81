package app.sync;

import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VersionParams;

import java.util.List;

/**
 * Fetches the lists. ListMergeCallback handles the reply, and a transport error goes straight to
 * the subscriber's onError.
 */
public final class ListFetchAction implements sb.e.a_2 {

    public final String guid;

    public ListFetchAction(String guid) {
        this.guid = guid;
    }

    @Override
    public final void call(Object o) {
        sb.k_2 subscriber = (sb.k_2) o;
        ApiService api = ApiClient.getApi();
        api.getDetailedList(
                new VersionParams(),
                guid
        ).j(
                new ListMergeCallback(subscriber),
                new ErrorForwardCallback(subscriber, 2)
        );
    }
}
