package app.sync;

import app.event.ShowPageEvent;

/**
 * 开始同步
 */

public final class SyncStartAction implements wb.a_2 {

    public final SyncManager owner;
    public final int startMode;

    public SyncStartAction(SyncManager owner) {
        this.owner = owner;
        this.startMode = 0;
    }

    @Override
    public void call() {
        z1.d_2.F("Sync", "==================【start】==================");
        z1.d_2.F("Sync", "-->>开始同步");

        // Elapsed times in the finishing subscribers are measured from here.
        owner.startTime = System.currentTimeMillis();

        gb.c_2.b().e(new ShowPageEvent(0, startMode));
    }
}
