package app.sync;

import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import app.config.AppConfig;
import app.event.ShowPageEvent;
import app.log.Logger;
import app.phase.SyncPhaseFunc;
import app.reminder.ReminderHandler;
import app.user.UserManager;

/**
 * Runs one whole sync as a single chain. Steps log their stage numbers and run in the order
 * start() builds.
 */
public final class SyncManager {
    public static SyncManager instance;
    public static EventSync runner;

    public sb.l_2 subscription;
    public User user;
    public long startTime;

    /**
     * Lazy creation under a lock. runner is made together with the instance, so steps that read
     * SyncManager.runner depend on getInstance() having been called.
     */
    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                    runner = new EventSync();
                }
            }
        }
        return instance;
    }

    public void start() {
        // canStart() returns true to refuse. A logged-out user or a sync already in progress ends
        // the call here.
        if (canStart()) return;

        // Read before the chain is built. Later steps read manager.user while they run.
        user = UserManager.getInstance().getUser();
        // Chain order is the sync order. Lists are added, modified and deleted first. Then come
        // event changes, event and child event adds, then child event and event deletes, and
        // attachments last.
        subscription = sb.e.m(new ListFetchAction(CookieHelper.getCookie(user.getGuid())))
                .c(new ResultUnwrapper())
                .c(new SyncPlanFunc())
                .c(new UploadNewListAction(this))
                .l()
                .c(new ChildListMapper())
                .c(new StageOneStep())
                .c(new ModifyListUploadFunc(this))
                .l()
                .c(new ChildSyncPhaseFunc())
                .c(new CurrentListStep())
                .c(new DeleteListUploadFunc(this))
                .l()
                .c(new SyncEditResultFunc(this))
                .c(new ChangeResultStep(this))
                .c(new StageTwoStep())
                .c(new ShapeDataParser())
                .c(new EventUploadStep(this))
                .l()
                .c(new SyncPhaseFunc())
                .c(new ChildEventBatchStep())
                .c(new ChildEventUploadStep(this))
                .l()
                .c(new SyncResultStep())
                .c(new AppConfig())
                .c(new ChildEventSyncAction(this))
                .l()
                .c(new SetCollector())
                .c(new ReminderHandler())
                .c(new EventSyncAction(this))
                .l()
                .c(new Logger())
                .c(new ChildEventDeleteStep(this))
                .l()
                .c(new StageFourStep())
                .c(new EventDeleteStep(this))
                .l()
                .c(new SyncStateFetchStep())
                .c(new AttachmentUploadStep())
                .c(new EnclosureSyncAction())
                .k(gc.a_2.b())
                .g(ub.a_2.a())
                .b(new SyncStartAction(this))
                .h(new SyncErrorSubscriber(this, new SyncObserver(this)));
    }

    // Returns true when this sync must not start.
    public boolean canStart() {
        // A logged-out user also gets page event 2, the same code onError posts. A running sync is
        // only logged.
        if (!UserManager.getInstance().isLoggedIn()) {
            Logger.log("Sync", "\t用户未登录，打回操作");
            gb.c_2.b().e(
                    new ShowPageEvent(2)
            );
            return true;
        } else if (isRunning()) {
            Logger.log("Sync", "\t同步正在进行...打回本次同步");
            return true;
        }
        return false;
    }

    public boolean isRunning() {
        // Running means a subscription exists and its c() is false.
        return subscription != null && !subscription.c();
    }

    /**
     * Unsubscribes only a live subscription. It does nothing when there is none or it has already
     * ended.
     */
    public void cancelRunning() {
        if (subscription != null && !subscription.c()) {
            subscription.d();
        }
    }
}
