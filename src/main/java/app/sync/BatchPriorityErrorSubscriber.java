package app.sync;

import app.event.ShowPageEvent;

public final class BatchPriorityErrorSubscriber extends ec.a_2<Object> {

    public final SyncManager owner;

    public BatchPriorityErrorSubscriber(SyncManager owner, BatchPrioritySubscriber subscriber) {
        super(subscriber);
        this.owner = owner;
    }

    @Override
    public void onError(Throwable e) {
        // Running work is cancelled first, then the failure is logged and page event 2 is posted.
        owner.cancelRunning();

        z1.d_2.F("Sync", "-->>批量修改优先级同步异常:" + e.getMessage() + " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        z1.d_2.F("Sync", "==================【end】==================");

        gb.c_2.b().e(new ShowPageEvent(2));
    }
}
