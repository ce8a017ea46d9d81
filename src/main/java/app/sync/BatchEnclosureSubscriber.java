package app.sync;

import app.event.ShowPageEvent;

public final class BatchEnclosureSubscriber extends sb.k_2<Object> {

    public final SyncManager owner;

    /**
     * Elapsed ms is measured from owner.startTime, set by the start action.
     */
    public BatchEnclosureSubscriber(SyncManager syncManager) {
        super();
        owner = syncManager;
    }

    @Override
    public void a(Object ret) {
    }

    /**
     * An error posts page event 2; completion posts page event 1.
     */
    @Override
    public void onError(Throwable e) {
        z1.d_2.F("Sync", "-->>批量修改清单请求异常:" + e.getMessage() + " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        z1.d_2.F("Sync", "==================【end】==================");

        gb.c_2.b().e(new ShowPageEvent(2));
    }

    @Override
    public void b() {
        z1.d_2.F("Sync", "-->>完成批量修改清单操作 " + "\n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        z1.d_2.F("Sync", "==================【end】==================");

        gb.c_2.b().e(new ShowPageEvent(1));
    }
}
