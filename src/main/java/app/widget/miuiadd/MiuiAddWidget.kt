/*
 * Draws the quick-add widget. When the first-install agreement flag in KeyValueStore is false, it
 * shows only an error panel that opens MainActivity. Otherwise it fills in today's day, month and
 * weekday, counts today's matching events for the current user, and makes the background and add
 * button open MainActivity. Each refresh re-reads the user state and the flag, and the superclass
 * refresh runs after either branch has set the views.
 */
package app.widget.miuiadd

import android.content.Context
import android.content.Intent
import android.view.View
import app.util.DateUtils
import app.util.KeyValueStore
import app.widget.provider.EditableRemoteViews
import com.drasatro.zhiliao.App
import com.drasatro.zhiliao.MainActivity
import com.drasatro.zhiliao.R
import com.drasatro.zhiliao.data.greendao.EventDao
import java.util.Calendar
import app.user.UserManager
import app.log.Logger

class MiuiAddWidget(context: Context, widgetId: Int) : EditableRemoteViews(context, widgetId, R.layout.app_widget_miui_add) {

    override fun refresh(intent: Intent?) {
        UserManager.getInstance().refresh()
        Logger.log("logcat", "miui@refresh-add")
        Logger.log("logcat", "miui@ 是否已授权4：${KeyValueStore.getValue("first_install_agreement", false) as Boolean}")
        // Hidden first so the panel appears only when the check below shows it again during this
        // refresh.
        hideView(R.id.ll_error)
        if (!(KeyValueStore.getValue("first_install_agreement", false) as Boolean)) {
            Logger.log("logcat", "miui@refresh-add-未授权")
            //未授权时
            setViewVisibility(R.id.ll_error, View.VISIBLE)
            setActivityOnClick(MainActivity.getStartIntent(context), R.id.ll_error)
        } else {
            Logger.log("logcat", "miui@refresh-add-正常显示")

            //正常显示
            val instance = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so January yields 0 and is shown as 1.
            val month = instance.get(Calendar.MONTH) + 1
            val day = instance.get(Calendar.DAY_OF_MONTH)
            val dayOfWeek = instance.get(Calendar.DAY_OF_WEEK)
            // 日期、周次
            setText(R.id.tv_date, day.toString())
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday reads
            // chineseWeekdayNames[0]; a value outside the list's size falls back to entry 1.
            setText(
                R.id.tv_month_week,
                "${month}月/${if (dayOfWeek >= 1 && dayOfWeek <= DateUtils.chineseWeekdayNames.size) DateUtils.chineseWeekdayNames[dayOfWeek - 1] else DateUtils.chineseWeekdayNames[1]}"
            )
            //待办数
            val todoCount = App.getEventDao().queryBuilder()
                .where(EventDao.Properties.UserGuid.eq(if (UserManager.getInstance().isLoggedIn) UserManager.getInstance().user.guid else ""))
                .where(EventDao.Properties.TargetDateStart.like("${DateUtils.compactDateAfterDays(0)}%"))
                .where(EventDao.Properties.DataStatus.notEq(4))
                .where(EventDao.Properties.EventStatus.eq(0))
                .count().toString()
            // The count covers events whose user guid matches the logged-in user (empty string
            // when logged out), whose start begins with today's compact date, whose DataStatus is
            // not 4 and whose EventStatus is 0.
            setText(R.id.tv_count, todoCount)
            setActivityOnClick(MainActivity.getStartIntent(context), R.id.iv_bg)
            val addIntent = Intent(context, MainActivity::class.java)
            // The custom action lets MainActivity tell an add tap apart from the plain start
            // intent used for the background.
            addIntent.action = "miui.event.CLICK_ADD2"
            setActivityOnClick(addIntent, R.id.iv_add)
        }
        super.refresh(intent)
    }

}
