/*
 * Reads and writes Remind rows through the app's greenDAO RemindDao, scoping queries to the
 * signed-in user's guid or, when signed out, to an empty guid.
 */
package app.reminder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.user.UserManager;
import app.util.DateUtils;

public final class RemindRepository {

    /**
     * Inserts one Remind object three times, changing only its time to 9:00, 12:00 and 22:00 of
     * today; the calendar keeps the current seconds and milliseconds.
     */
    public static void insertDefaultReminders(String userGuid) {
        // 默认
        Calendar c = Calendar.getInstance();
        Remind remind = new Remind();
        remind.setStatus(0);
        remind.setType(1);// 类型，默认是周期性
        remind.setUserGuid(userGuid);
        // 默认时间为整点早中晚
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        remind.setRemindTime(DateUtils.formatCompact(c.getTimeInMillis()));
        App.getRemindDao().insert(remind);

        c.set(Calendar.HOUR_OF_DAY, 12);
        remind.setRemindTime(DateUtils.formatCompact(c.getTimeInMillis()));
        App.getRemindDao().insert(remind);

        c.set(Calendar.HOUR_OF_DAY, 22);
        remind.setRemindTime(DateUtils.formatCompact(c.getTimeInMillis()));
        App.getRemindDao().insert(remind);
    }

    /**
     * Signed out, this matches only an empty guid, while filterByUser also accepts a null guid, so
     * the two can return different rows.
     */
    public static WhereCondition userGuidCondition() {
        Property field;
        String value;
        if (UserManager.getInstance().isLoggedIn()) {// 已经登陆
            field = RemindDao.Properties.UserGuid;
            value = UserManager.getInstance().getUser().getGuid();
        } else {// 未登陆
            field = RemindDao.Properties.UserGuid;
            value = "";
        }
        return field.eq(value);
    }

    /**
     * Removes every remind whose linkedId is the event's localId, the id buildReminds stores, in
     * one transaction.
     */
    public static void deleteRemindersFor(Event event) {
        List<Remind> remind = App.getRemindDao().queryBuilder()
                .where(RemindDao.Properties.LinkedId.eq(event.getLocalId())).list();
        App.getRemindDao().deleteInTx(remind);
    }

    public static void updateRemind(Remind remind) {
        App.getRemindDao().update(remind);
    }

    public static QueryBuilder filterByUser(QueryBuilder queryBuilder) {
        return UserManager.getInstance().isLoggedIn() ? queryBuilder.where(RemindDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid())) :
                queryBuilder.whereOr(RemindDao.Properties.UserGuid.eq(""), RemindDao.Properties.UserGuid.isNull());
    }
}
