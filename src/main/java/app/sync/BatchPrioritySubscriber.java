package app.sync;

import app.event.ShowPageEvent;

/**
 * 批量修改事件优先级回调
 */
public final class BatchPrioritySubscriber extends sb.k_2<Object> {

    public final SyncManager owner;

    public BatchPrioritySubscriber(SyncManager owner) {
        super();
        this.owner = owner;
    }

    /**
     * Single results are ignored; only completion or error changes the page.
     */
    @Override
    public void a(Object ret) {
    }

    /**
     * Elapsed ms is measured from owner.startTime, set by the start action; an error posts page
     * event 2, and completion posts 1.
     */
    @Override
    public void onError(Throwable e) {
        z1.d_2.F("Sync", "-->>批量修改优先级请求异常:" + e.getMessage() + " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        z1.d_2.F("Sync", "==================【end】==================");

        gb.c_2.b().e(new ShowPageEvent(2));
    }

    @Override
    public void b() {
        z1.d_2.F("Sync", "-->>完成批量修改优先级操作 " + "\n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        z1.d_2.F("Sync", "==================【end】==================");

        gb.c_2.b().e(new ShowPageEvent(1));
    }
}
