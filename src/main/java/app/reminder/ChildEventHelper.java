/*
 * Reads and updates child-event rows through the app's ChildEventDao and caps how many child
 * events one event may hold, depending on the user's tier. checkChildEventLimit picks the counting
 * method from login and VIP state. When that count has reached the cap, it shows the matching
 * dialog and returns true so the caller can stop the add. All three counts skip rows whose
 * DataStatus is 4.
 */
package app.reminder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.greendao.query.WhereCondition;

import app.dialog.DialogHelper;

import app.user.UserManager;


public final class ChildEventHelper {

    /**
     * Matches the logged-in user's guid, or rows with an empty guid when nobody is logged in, so
     * guest rows are kept apart from account rows.
     */
    public static WhereCondition getUserGuidCondition() {
        return ChildEventDao.Properties.UserGuid.eq(
                UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGuid() : "");
    }

    /**
     * Linear scan that returns the first local row whose origin id equals the remote one, or null
     * when none matches.
     */
    public static ChildEvent findByOriginId(List<ChildEvent> localChildEvents, ChildEvent remoteEvent) {
        for (ChildEvent local : localChildEvents) {
            if (local.getOriginId().equals(remoteEvent.getOriginId())) {
                return local;
            }
        }
        return null;
    }

    /**
     * Returns true only after a dialog has been shown, and false means the caller may add.
     * Example: a guest whose event already has 3 live children gets the not-login dialog and true.
     */
    public static boolean checkChildEventLimit(SupportActivity activity, String eventId) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.isVip()) {
                if (isOverVipLimit(eventId)) {
                    DialogHelper.showConfirmDialog(activity, R.string.vip_hint_child_event_over_count);
                    return true;
                }
            } else {
                if (isOverFreeLimit(eventId)) {
                    DialogHelper.showVipDialog(5, activity);
                    return true;
                }
            }
        } else {
            if (isOverGuestLimit(eventId)) {
                DialogHelper.showNotLoginDialog(R.string.login_hint_more_child_event, activity);
                return true;
            }
        }
        return false;
    }

    /**
     * The check runs before an add, so reaching 6 blocks the add. A free user therefore ends with
     * at most 6 live children per event, a guest with 3 and a VIP with 150.
     */
    public static boolean isOverFreeLimit(String eventId) {
        long count = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq(eventId))
                .where(ChildEventDao.Properties.DataStatus.notEq(4))
                .count();
        return count >= 6;
    }

    public static boolean isOverGuestLimit(String eventId) {
        long count = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq(eventId))
                .where(ChildEventDao.Properties.DataStatus.notEq(4))
                .count();
        return count >= 3;
    }

    public static boolean isOverVipLimit(String eventId) {
        long count = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.LocalEventId.eq(eventId))
                .where(ChildEventDao.Properties.DataStatus.notEq(4))
                .count();
        return count >= 150;
    }

    /**
     * Writes the entity back by its key as given, without touching DataStatus or the update date.
     */
    public static void updateChildEvent(final ChildEvent childEvent) {
        App.getChildEventDao().update(childEvent);
    }
}
