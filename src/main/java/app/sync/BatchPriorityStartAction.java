/*
 * Start hook for a batch priority edit: logs a start banner with the item count, stamps
 * owner.startTime for later elapsed-time logs, and posts ShowPageEvent(0).
 */
package app.sync;

import app.event.ShowPageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始同步
 */

public final class BatchPriorityStartAction implements rx.functions.Action0 {

    public final SyncManager owner;
    public final List items;

    public BatchPriorityStartAction(SyncManager owner, ArrayList events) {
        this.owner = owner;
        items = events;
    }

    @Override
    public void call() {
        app.log.Logger.log("Sync", "==================【start】==================");
        app.log.Logger.log("Sync", "-->>开始批量修改事件优先级 " + "数量：" + items.size() + "个");

        owner.startTime = System.currentTimeMillis();

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(0));
    }
}
