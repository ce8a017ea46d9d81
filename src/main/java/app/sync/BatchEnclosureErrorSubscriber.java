/*
 * Wraps a BatchEnclosureSubscriber in a SafeSubscriber with its own error path: it cancels the
 * owner's running work, logs elapsed time and posts ShowPageEvent(2).
 */
package app.sync;

import app.event.ShowPageEvent;

public final class BatchEnclosureErrorSubscriber extends rx.observers.SafeSubscriber<Object> {

    public final SyncManager owner;

    public BatchEnclosureErrorSubscriber(SyncManager owner, BatchEnclosureSubscriber subscriber) {
        super(subscriber);
        this.owner = owner;
    }

    @Override
    public void onError(Throwable e) {
        // This override replaces SafeSubscriber's handling, so the wrapped subscriber's onError is
        // not called.
        owner.cancelRunning();

        app.log.Logger.log("Sync", "-->>批量修改清单同步异常:" + e.getMessage() + " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        app.log.Logger.log("Sync", "==================【end】==================");

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(2));
    }
}
