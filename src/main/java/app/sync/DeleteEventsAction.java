/*
 * Observable source that deletes events on the server. On subscription it either completes at once
 * or calls deleteEvents. The result goes to DeleteEventsCallback and errors go to
 * ErrorForwardCallback, and both hold the subscriber.
 */
package app.sync;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.params.DeleteEventsParams;

import app.network.ApiClient;
import app.network.ApiService;

public final class DeleteEventsAction implements rx.Observable.OnSubscribe {

    public final EventSync syncHelper;
    public final DeleteEventsParams params;
    public final String userToken;

    public DeleteEventsAction(EventSync syncHelper, DeleteEventsParams params, String userToken) {
        this.syncHelper = syncHelper;
        this.params = params;
        this.userToken = userToken;
    }

    @Override
    public void call(Object object) {
        rx.Subscriber subscriber = (rx.Subscriber) object;

        // TextUtils.isEmpty is also true for null, so a null id list completes the same way, with
        // no onNext.
        if (TextUtils.isEmpty(params.getLocalIds())) {
            // 没有删除数据时，直接回调完成
            subscriber.onCompleted();
        } else {
            ((ApiService) ApiClient.getApi()).deleteEvents(params, userToken)
                    .subscribe(new DeleteEventsCallback(this, subscriber), new ErrorForwardCallback(subscriber, 1));
        }
    }
}
