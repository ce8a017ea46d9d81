/*
 * Queries the current user's detailed lists and saves edits to them through DetailedListDao. A
 * save also marks the row as changed, refreshes all widgets and posts a DetailedListEvent of type
 * 3 on the default EventBus.
 */
package app.reminder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.DetailedListDao;
import com.drasatro.zhiliao.data.model.DetailedList;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import app.util.DateUtils;

import app.user.UserManager;

import app.event.DetailedListEvent;

import app.widget.provider.WidgetUpdater;

public final class DetailedListHelper {

    public static final int defaultStatus = 0;

    public static WhereCondition getUserGuidCondition() {
        return DetailedListDao.Properties.UserGuid.eq(
                UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGuid() : "");
    }

    /**
     * Returns the current user's lists, leaving out rows with DataStatus 4, newest CreateDate
     * first.
     */
    public static List<DetailedList> queryDetailedLists() {
        return App.getDetailedListDao().queryBuilder()
                .where(getUserGuidCondition())
                .where(DetailedListDao.Properties.DataStatus.notEq(4))
                .orderDesc(DetailedListDao.Properties.CreateDate).list();
    }

    /**
     * The stored status overrides the one on the passed object, so a row with this uuid must
     * already exist. A stored status of 0 becomes 3 and any other status is kept.
     */
    public static void saveDetailedList(DetailedList list) {
        list.setDataStatus(App.getDetailedListDao().load(list.getUuid()).getDataStatus());
        list.setUpdateDate(DateUtils.now());
        if (list.getDataStatus() == 0) {
            list.setDataStatus(3);
        }
        App.getDetailedListDao().update(list);
        WidgetUpdater.refreshAll();
        org.greenrobot.eventbus.EventBus.getDefault().post(new DetailedListEvent(3, list));
    }
}
