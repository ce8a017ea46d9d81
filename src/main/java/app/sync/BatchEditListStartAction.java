package app.sync;

import app.event.ShowPageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始批量修改清单
 */

public final class BatchEditListStartAction implements wb.a_2 {

    public final SyncManager owner;
    public final List items;

    public BatchEditListStartAction(SyncManager owner, ArrayList events) {
        this.owner = owner;
        items = events;
    }

    @Override
    public void call() {
        z1.d_2.F("Sync", "==================【start】==================");
        z1.d_2.F("Sync", "-->>开始批量修改事件清单 " + "数量：" + items.size() + "个");

        // Both finishing subscribers measure elapsed ms from this startTime.
        owner.startTime = System.currentTimeMillis();

        gb.c_2.b().e(new ShowPageEvent(0));
    }
}
