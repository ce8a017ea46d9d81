/*
 * Final observer for a batch priority edit. It reports only the outcome, logging elapsed time
 * since owner.startTime and posting ShowPageEvent(1) on completion or ShowPageEvent(2) on error.
 */
package app.sync;

import app.event.ShowPageEvent;

/**
 * 批量修改事件优先级回调
 */
public final class BatchPrioritySubscriber extends rx.Subscriber<Object> {

    public final SyncManager owner;

    public BatchPrioritySubscriber(SyncManager owner) {
        super();
        this.owner = owner;
    }

    /**
     * Items carry nothing needed here; only completion or error is reported.
     */
    @Override
    public void onNext(Object ret) {
    }

    @Override
    public void onError(Throwable e) {
        app.log.Logger.log("Sync", "-->>批量修改优先级请求异常:" + e.getMessage() + " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        app.log.Logger.log("Sync", "==================【end】==================");

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(2));
    }

    @Override
    public void onCompleted() {
        // With startTime 2000 ms and completion at 2750 ms, the logged cost is 750.
        app.log.Logger.log("Sync", "-->>完成批量修改优先级操作 " + "\n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        app.log.Logger.log("Sync", "==================【end】==================");

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(1));
    }
}
