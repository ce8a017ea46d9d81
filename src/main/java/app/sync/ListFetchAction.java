/*
 * First stage of the sync: requests the user's detailed lists from the API with an empty
 * VersionParams. Replies go to ListMergeCallback and errors go to ErrorForwardCallback; both
 * target the same subscriber.
 */
package app.sync;

import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VersionParams;

import java.util.List;

public final class ListFetchAction implements rx.Observable.OnSubscribe {

    /**
     * SyncManager passes CookieHelper.getCookie(...) here, so this holds the cookie string rather
     * than the raw GUID.
     */
    public final String guid;

    public ListFetchAction(String guid) {
        this.guid = guid;
    }

    @Override
    public final void call(Object o) {
        rx.Subscriber subscriber = (rx.Subscriber) o;
        ApiService api = (ApiService) ApiClient.getApi();
        api.getDetailedList(
                new VersionParams(),
                guid
        ).subscribe(
                new ListMergeCallback(subscriber),
                new ErrorForwardCallback(subscriber, 2)
        );
    }
}
