/*
 * Observable source that asks the server to delete the child events named in the params, sending
 * the guid with the request. An empty local-id string completes at once with no request and no
 * item. Otherwise DeleteChildEventsCallback handles the reply, and request errors go straight to
 * the subscriber.
 */
package app.sync;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.DeleteChildEventsParams;

import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.Subscriber;

public final class DeleteChildEventsAction implements Observable.OnSubscribe<ResultBean> {
    final EventSync manager;
    final DeleteChildEventsParams params;
    private final String guid;

    public DeleteChildEventsAction(EventSync manger, DeleteChildEventsParams params, String guid) {
        this.manager = manger;
        this.params = params;
        this.guid = guid;
    }

    @Override
    public final void call(Subscriber<? super ResultBean> subscriber) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one skips the network
        // call.
        if (TextUtils.isEmpty(params.getLocalIds())) {
            subscriber.onCompleted();
        } else {
            ((ApiService) ApiClient.getApi()).deleteChildEvents(params, guid).subscribe(
                    new DeleteChildEventsCallback(this, subscriber),
                    subscriber::onError);
        }
    }
}
