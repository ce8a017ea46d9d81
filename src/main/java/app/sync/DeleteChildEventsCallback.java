/*
 * Handles the delete-child-events reply. Status 1 removes the params' child events through
 * EventSync, then emits the result and completes. Any other status errors with a message holding
 * the local ids.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ResultBean;

import rx.Subscriber;
import rx.functions.Action1;

public final class DeleteChildEventsCallback implements Action1<ResultBean> {
    private final DeleteChildEventsAction parent;
    private final Subscriber callback;

    public DeleteChildEventsCallback(DeleteChildEventsAction action, Subscriber callback) {
        this.parent = action;
        this.callback = callback;
    }

    @Override
    public final void call(ResultBean resultBean) {
        if (resultBean.getStatus() == 1) {
            // The local removal runs before onNext, so downstream steps see it already applied.
            EventSync.deleteChildEvents(parent.manager, parent.params.getChildEvents());
            callback.onNext(resultBean);
            callback.onCompleted();
        } else {
            callback.onError(new Throwable("子事件上传删除失败：" + parent.params.getLocalIds()));
        }
    }
}
