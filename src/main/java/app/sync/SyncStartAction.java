/*
 * Start hook for a full sync: logs the banner, stamps owner.startTime for later elapsed-time logs,
 * and posts ShowPageEvent(0) with the start mode.
 */
package app.sync;

import app.event.ShowPageEvent;

/**
 * 开始同步
 */

public final class SyncStartAction implements rx.functions.Action0 {

    public final SyncManager owner;
    public final int startMode;

    public SyncStartAction(SyncManager owner) {
        this.owner = owner;
        // This is the only constructor, so startMode is always 0.
        this.startMode = 0;
    }

    @Override
    public void call() {
        app.log.Logger.log("Sync", "==================【start】==================");
        app.log.Logger.log("Sync", "-->>开始同步");

        owner.startTime = System.currentTimeMillis();

        org.greenrobot.eventbus.EventBus.getDefault().post(new ShowPageEvent(0, startMode));
    }
}
