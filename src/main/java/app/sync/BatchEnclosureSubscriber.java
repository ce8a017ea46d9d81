/*
 * Final observer for a batch list edit: it ignores emitted items and reports only the outcome. It
 * logs elapsed time since owner.startTime, then posts ShowPageEvent(1) on completion or
 * ShowPageEvent(2) on error.
 */
package app.sync;

import app.event.ShowPageEvent;

public final class BatchEnclosureSubscriber extends rx.Subscriber<Object> {

    public final SyncManager owner;

    public BatchEnclosureSubscriber(SyncManager syncManager) {
        super();
        owner = syncManager;
    }

    @Override
    public void onNext(Object ret) {
    }

    @Override
    public void onError(Throwable e) {
        // Elapsed time is now minus the startTime set by the start action: a start at 1000 ms and
        // an error at 4500 ms logs 3500.
        app.log.Logger.log("Sync", "-->>批量修改清单请求异常:" + e.getMessage() + " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        app.log.Logger.log("Sync", "==================【end】==================");

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(2));
    }

    @Override
    public void onCompleted() {
        app.log.Logger.log("Sync", "-->>完成批量修改清单操作 " + "\n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        app.log.Logger.log("Sync", "==================【end】==================");

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(1));
    }
}
