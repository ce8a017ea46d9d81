/*
 * Handles the delete-events reply. Status 1 removes the params' events through the parent's
 * syncHelper, then emits the result and completes. Any other status errors with the local ids.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ResultBean;

import rx.Subscriber;
import rx.functions.Action1;

public final class DeleteEventsCallback implements Action1<ResultBean> {
    private final DeleteEventsAction parent;
    private final Subscriber callback;

    public DeleteEventsCallback(DeleteEventsAction action, Subscriber callback) {
        this.parent = action;
        this.callback = callback;
    }

    @Override
    public final void call(ResultBean resultBean) {
        // Only status 1 counts as success; status 0, for example, skips local deletion and sends
        // onError, never onNext.
        if (resultBean.getStatus() == 1) {
            EventSync.deleteEvents(parent.syncHelper, parent.params.getEvents());
            callback.onNext(resultBean);
            callback.onCompleted();
        } else {
            callback.onError(new Throwable("事件上传删除失败：" + parent.params.getLocalIds()));
        }
    }
}
