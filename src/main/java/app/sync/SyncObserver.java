/*
 * Final subscriber of the sync chain. On completion or error it first unsubscribes the manager's
 * subscription, so isRunning turns false, then logs the elapsed time since manager.startTime and
 * posts a ShowPageEvent. Success posts (1, 0) and also refreshes all widgets, while an error posts
 * (2, 0).
 */
package app.sync;

import app.event.ShowPageEvent;
import app.log.Logger;
import app.widget.provider.WidgetUpdater;

public final class SyncObserver extends rx.Subscriber<Object> {
    public final SyncManager manager;

    public SyncObserver(SyncManager manager) {
        this.manager = manager;
    }

    // Sync finished.
    @Override
    public final void onCompleted() {
        // Clearing the running state first lets a new start proceed even while this handler is
        // still doing its follow-up work.
        manager.cancelRunning();

        Logger.log("Sync", "-->>完成同步 " +
                "\n耗费ms：" + (System.currentTimeMillis() - manager.startTime));
        Logger.log("Sync", "==================【end】==================");
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new ShowPageEvent(1, 0)
        );
        WidgetUpdater.refreshAll();
    }

    @Override
    public final void onError(Throwable e) {
        manager.cancelRunning();

        Logger.log("Sync", "-->>同步异常:"+e.getMessage()+" " +
                "\n耗费ms：" + (System.currentTimeMillis() - manager.startTime));
        Logger.log("Sync", "==================【end】==================");
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new ShowPageEvent(2, 0)
        );
    }

    // Next item emitted.
    @Override
    public final void onNext(Object o) {
        // Intermediate results are only logged; nothing is kept.
        Logger.log("Sync", "onNext");
    }
}
