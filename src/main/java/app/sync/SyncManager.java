/*
 * Singleton that runs the whole data sync as one RxJava chain and tracks whether a run is active.
 * start fetches and merges lists, then uploads new, modified and deleted lists, the event changes,
 * new events, new child events, updated child events and events, then the deletions and finally
 * the attachments. Each stage is closed by toList, so the next stage starts only after the
 * previous one has finished. Steps read user and the shared runner from here, and the subscription
 * field lets canStart and cancelRunning detect and stop a run.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import app.event.ShowPageEvent;
import app.log.Logger;
import app.reminder.ReminderHandler;
import app.user.UserManager;

public final class SyncManager {
    public static SyncManager instance;
    /**
     * Created together with the instance inside getInstance; steps read it statically, which works
     * because start can only be called on an instance that getInstance has already produced.
     */
    public static EventSync runner;

    public rx.Subscription subscription;
    public User user;
    /**
     * SyncObserver subtracts this from the current time to log how long the run took.
     */
    public long startTime;

    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                    // Creating runner inside the same lock ensures it exists whenever instance is
                    // non-null.
                    runner = new EventSync();
                }
            }
        }
        return instance;
    }

    public void start() {
        // canStart returns true when the sync must not run, so a true result aborts here.
        if (canStart()) return;

        // This must come before the chain is built, because ListFetchAction and every step that
        // builds a cookie read this user.
        user = UserManager.getInstance().getUser();
        // Each toList gathers a stage's results into one list for the next concatMap, so stages
        // run strictly in order, and an error in any stage skips all later ones and reaches
        // SyncErrorSubscriber. The work runs on the io scheduler, results arrive on the Android
        // main thread, and the returned subscription is what isRunning checks.
        subscription = rx.Observable.create(new ListFetchAction(CookieHelper.getCookie(user.getGuid())))
                .concatMap(new ListLogMapper())
                .concatMap(new ListAddStep())
                .concatMap(new UploadNewListAction(this))
                .toList()
                .concatMap(new ListUpdateQueryStep())
                .concatMap(new ListUpdateStep())
                .concatMap(new ModifyListUploadFunc(this))
                .toList()
                .concatMap(new ListDeleteQueryStep())
                .concatMap(new ListDeleteStep())
                .concatMap(new DeleteListUploadFunc(this))
                .toList()
                .concatMap(new SyncEditResultFunc(this))
                .concatMap(new ChangeResultStep(this))
                .concatMap(new EventAddQueryStep())
                .concatMap(new EventAddStep())
                .concatMap(new EventUploadStep(this))
                .toList()
                .concatMap(new ChildEventAddQueryStep())
                .concatMap(new ChildEventBatchStep())
                .concatMap(new ChildEventUploadStep(this))
                .toList()
                .concatMap(new ChildEventUpdateQueryStep())
                .concatMap(new ChildEventUpdateStep())
                .concatMap(new ChildEventSyncAction(this))
                .toList()
                .concatMap(new EventUpdateQueryStep())
                .concatMap(new ReminderHandler.EventUpdateStep())
                .concatMap(new EventSyncAction(this))
                .toList()
                .concatMap(new ChildEventDeleteQueryStep())
                .concatMap(new ChildEventDeleteStep(this))
                .toList()
                .concatMap(new EventDeleteQueryStep())
                .concatMap(new EventDeleteStep(this))
                .toList()
                .concatMap(new SyncStateFetchStep())
                .concatMap(new AttachmentUploadStep())
                .concatMap(new EnclosureSyncAction())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new SyncStartAction(this))
                .subscribe(new SyncErrorSubscriber(this, new SyncObserver(this)));
    }

    // Returns true when this sync must not start.
    public boolean canStart() {
        // When the user is not logged in, ShowPageEvent(2) is posted and the start is refused.
        if (!UserManager.getInstance().isLoggedIn()) {
            Logger.log("Sync", "\t用户未登录，打回操作");
            org.greenrobot.eventbus.EventBus.getDefault().post(
                    new ShowPageEvent(2)
            );
            return true;
        } else if (isRunning()) {
            // A second start while a run is active is refused rather than queued.
            Logger.log("Sync", "\t同步正在进行...打回本次同步");
            return true;
        }
        return false;
    }

    public boolean isRunning() {
        // Running means a subscription exists and its isUnsubscribed() is false.
        return subscription != null && !subscription.isUnsubscribed();
    }

    /**
     * After unsubscribing, isRunning returns false, which is how SyncObserver frees the manager
     * for the next start.
     */
    public void cancelRunning() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
