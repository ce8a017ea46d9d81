/*
 * SafeSubscriber whose onError does not call the wrapped subscriber's onError. Instead it cancels
 * the running sync, logs the message and the milliseconds since the owner's startTime, and posts a
 * ShowPageEvent with 2 and resultCode.
 */
package app.sync;

import rx.Subscriber;
import rx.observers.SafeSubscriber;
import org.greenrobot.eventbus.EventBus;
import app.event.ShowPageEvent;
import app.log.Logger;

public final class SyncErrorSubscriber extends SafeSubscriber<Object> {
    /**
     * Always 0; it is sent as the second ShowPageEvent argument.
     */
    private final int resultCode = 0;
    private final SyncManager owner;

    public SyncErrorSubscriber(SyncManager owner, Subscriber subscriber) {
        super(subscriber);
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable e) {
        owner.cancelRunning();
        Logger.debug("Sync", "-->>同步异常:" + e.getMessage() +
                " \n耗费ms：" + (System.currentTimeMillis() - owner.startTime));
        Logger.debug("Sync", "==================【end】==================");
        EventBus.getDefault().post(new ShowPageEvent(2, resultCode));
    }
}
