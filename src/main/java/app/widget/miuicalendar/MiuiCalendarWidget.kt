/*
 * Draws a week-view calendar widget whose selected date is kept in the WidgetBean row matching
 * this widget id. A refresh first checks the first-install agreement flag. It then takes a new
 * selected date from the intent's "date" extra and saves it, builds the Sunday-to-Saturday week
 * around that date and loads each day's events for the current user. It then fills the seven day
 * cells and the event rows for the selected day. Taps on day cells, on the back, previous and next
 * arrows and on event checkboxes broadcast intents to MiuiCalendarProvider carrying a date or an
 * event, while other taps open MainActivity.
 */
package app.widget.miuicalendar

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.cashier.ToastUtils
import app.util.DateUtils
import app.util.Labels
import app.util.KeyValueStore
import app.util.LunarDays
import app.widget.provider.EditableRemoteViews
import com.drasatro.zhiliao.App
import com.drasatro.zhiliao.MainActivity
import com.drasatro.zhiliao.R
import com.drasatro.zhiliao.data.greendao.EventDao
import com.drasatro.zhiliao.data.greendao.WidgetBeanDao
import com.drasatro.zhiliao.data.model.DetailedList
import com.drasatro.zhiliao.data.model.Event
import com.drasatro.zhiliao.feature.miuiwidget.calendar.MiuiCalendarProvider
import java.util.ArrayList
import java.util.Calendar
import com.drasatro.zhiliao.data.model.WidgetBean
import app.user.UserManager
import androidx.core.content.ContextCompat
import app.log.Logger

class MiuiCalendarWidget(context: Context, widgetId: Int) : EditableRemoteViews(context, widgetId, R.layout.app_widget_miui_calendar) {
    override fun refresh(intent: Intent?) {
        UserManager.getInstance().refresh()
        Logger.log("logcat", "miui@ 是否已授权2：${KeyValueStore.getValue("first_install_agreement", false) as Boolean}")
        // Reset here so the authorisation panel shows only when the check below makes it visible
        // again.
        hideView(R.id.fl_authorise)
        if (!(KeyValueStore.getValue("first_install_agreement", false) as Boolean)) {
            Logger.log("logcat", "miui@refresh-calendar-未授权")
            // 未授权时
            setViewVisibility(R.id.fl_authorise, View.VISIBLE)
            setActivityOnClick(MainActivity.getStartIntent(context), R.id.fl_authorise)
            // Returns after the superclass refresh, so no calendar data is read while the flag is
            // unset.
            super.refresh(intent)
            return
        }

        var isToday = false
        val widgetBean: WidgetBean? = App.getWidgetBeanDao().queryBuilder().where(WidgetBeanDao.Properties.WidgetId.eq(widgetId)).unique()
        Logger.log("logcat", "miui@calendar-MiuiListRemoteView:$widgetBean")
        // With no WidgetBean stored for this widget id there is no selected date, so only the
        // superclass refresh runs.
        widgetBean ?: return super.refresh(intent)
        if (intent != null) {
            intent.getStringExtra("date")?.let { date ->
                Logger.log("logcat", "miui@calendar-getIntent-date:$date")
                // Saving the date to the row means a later refresh with no date extra keeps
                // showing the same day.
                widgetBean.data = date
                App.getWidgetBeanDao().update(widgetBean)
            }
        }
        // Dates are compared as compact date strings, so isToday holds only when the stored date
        // equals today's string exactly; the back-to-today button is hidden in that case.
        isToday = DateUtils.compactDateAfterDays(0) == widgetBean.data
        if (isToday) {
            setViewVisibility(R.id.iv_back, View.INVISIBLE)
        } else {
            setViewVisibility(R.id.iv_back, View.VISIBLE)
        }
        val preDate = widgetBean.data
        val weekDateList = ArrayList<String>()
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.compactDateFormat.parse(preDate)
        // Steps back by DAY_OF_WEEK days to the Saturday before the week. For a Wednesday
        // (DAY_OF_WEEK 4) it moves back four days to Saturday, and the loop's seven one-day steps
        // then give Sunday through Saturday, a span that always includes the stored date.
        calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_WEEK))
        for (i in 0 until 7) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            weekDateList.add(DateUtils.compactDateFormat.format(calendar.time))
        }
        val weekDateTaskMap = HashMap<String, List<Event>>()
        for (date in weekDateList) {
            // One query per day: events for the user guid (empty string when logged out) whose
            // start begins with that date, whose DataStatus is not 4 and whose EventStatus is 0,
            // newest CreateDate first.
            val eventList = App.getEventDao().queryBuilder()
                .where(EventDao.Properties.UserGuid.eq(if (UserManager.getInstance().isLoggedIn) UserManager.getInstance().user.guid else ""))
                .where(EventDao.Properties.TargetDateStart.like("$date%"))
                .where(EventDao.Properties.DataStatus.notEq(4))
                .where(EventDao.Properties.EventStatus.eq(0))
                .orderDesc(EventDao.Properties.CreateDate)
                .list()
            weekDateTaskMap[date] = eventList
        }
        // 顶部栏
        val monthNumber = preDate.substring(4, 6).toInt()
        val month: String = try {
            DateUtils.chineseMonthNames[monthNumber - 1]
        } catch (e: Exception) {
            e.printStackTrace()
            monthNumber.toString()
        }
        setTextViewText(R.id.tv_month, month)
        weekDateList.forEachIndexed { index, date ->
            val numId: Int = ToastUtils.getResId("tv_no_${index + 1}")
            val pointerId: Int = ToastUtils.getResId("iv_pointer_${index + 1}")
            val textLunarId: Int = ToastUtils.getResId("tv_lunar_${index + 1}")
            val selectedId: Int = ToastUtils.getResId("iv_selected_${index + 1}")
            val onclickId: Int = ToastUtils.getResId("ll_date_${index + 1}")
            // Both branches set every cell's colours and selection mark, so styling left by an
            // earlier selection is overwritten.
            if (preDate == date) {
                setViewVisibility(selectedId, View.VISIBLE)
                setTextColor(numId, Color.WHITE)
                setTextColor(textLunarId, Color.WHITE)
                tintView(pointerId, Color.WHITE)
            } else {
                tintView(pointerId, ContextCompat.getColor(context, R.color.base_color))
                setTextColor(numId, ContextCompat.getColor(context, R.color.black_t8))
                setTextColor(textLunarId, ContextCompat.getColor(context, R.color.black_t3))
                setViewVisibility(selectedId, View.INVISIBLE)
            }
            setTextViewText(numId, date.substring(6, 8))
            setTextViewText(textLunarId, LunarDays.getLunarDay(date))

            val tasks = weekDateTaskMap[date]
            // The dot under a day shows only when that day has at least one event.
            if (tasks.isNullOrEmpty()) {
                setViewVisibility(pointerId, View.INVISIBLE)
            } else {
                setViewVisibility(pointerId, View.VISIBLE)
            }
            val uIntent = Intent(context, MiuiCalendarProvider::class.java)
            Logger.log("logcat", "miui@forEachIndexed:${index + 1} -- $date --${ToastUtils.getResId("ll_date_${index + 1}")}")
            uIntent.putExtra("date", date)
            uIntent.action = "com.drasatro.zhiliao.ACTION_UPDATE_CALENDAR"
            // Tapping a day cell sends that cell's date to MiuiCalendarProvider under the
            // calendar-update action.
            setBroadcastOnClick(uIntent, onclickId)
        }
        //列表
        val todayEventList: List<Event>? = weekDateTaskMap[widgetBean.data]
        if (todayEventList.isNullOrEmpty()) {
            setText(R.id.tv_empty, "${if (isToday) "今" else "本"}日没有待办事项")
            setViewVisibility(R.id.tv_empty, View.VISIBLE)
        } else {
            setViewVisibility(R.id.tv_empty, View.INVISIBLE)
            // With more than four events the overflow row shows the remainder; for example, six
            // events show "2".
            if (todayEventList.size > 4) {
                setViewVisibility(R.id.ll_more, View.VISIBLE)
                setViewVisibility(R.id.view_line, View.VISIBLE)
                setText(R.id.tv_more_count, (todayEventList.size - 4).toString())
            } else {
                setViewVisibility(R.id.view_line, View.INVISIBLE)
                setViewVisibility(R.id.ll_more, View.INVISIBLE)
            }
            // 清空所有数据
            for (index in 1 until 5) {
                // Rows 1 to 4 are hidden first so rows filled for a longer list on an earlier
                // refresh do not stay visible.
                setViewVisibility(ToastUtils.getResId("ll_event_${index}"), View.INVISIBLE)
            }
            // 显示有数据的视图
            todayEventList.forEachIndexed { index, event ->
                val eventId: Int = ToastUtils.getResId("ll_event_${index + 1}")
                val selectId: Int = ToastUtils.getResId("iv_checkbox_${index + 1}")
                setViewVisibility(eventId, View.VISIBLE)
                // 标题
                val titleId: Int = ToastUtils.getResId("tv_title_${index + 1}")
                setTextViewText(titleId, event.eventTitle)

                val childEventSize = event.childEventCount
                val childId: Int = ToastUtils.getResId("iv_child_event_${index + 1}")
                if (childEventSize > 0) setViewVisibility(childId, View.VISIBLE)
                else hideView(childId)
                // An event with status 0 gets the empty checkbox tinted by its priority colour;
                // any other status gets the selected drawable.
                if (event.eventStatus == 0) {
                    setImageViewResource(selectId, R.drawable.shape_checkbox_miui_unselected)
                    tintView(selectId, Labels.priorityColor(event.priorityLevel))
                } else {
                    setImageViewResource(selectId, R.drawable.shape_checkbox_miui_selected)
                }

                val dateTimeId: Int = ToastUtils.getResId("tv_event_time_${index + 1}")
                val eventStart = event.targetDateStart
                if (eventStart.isNullOrEmpty()) {
                    hideView(dateTimeId)
                } else {
                    setViewVisibility(dateTimeId, View.VISIBLE)
                    // Shows the start as month, day and time, with the end on a second line when
                    // an end value exists.
                    val string = when {
                        event.targetDateEnd.isNullOrEmpty() -> {
                            DateUtils.toMonthDayTime(event.targetDateStart)
                        }

                        else -> DateUtils.toMonthDayTime(event.targetDateStart) + "\n" + DateUtils.toMonthDayTime(event.targetDateEnd)
                    }
                    setTextViewText(dateTimeId, string)
                }
                val colorId: Int = ToastUtils.getResId("iv_level_${index + 1}")
                val list: DetailedList? = event.detailedList
                // The list colour dot shows only for a detailed list with a non-empty colorHex
                // that is neither of the two excluded values; the tint itself comes from
                // uiColorHex.
                if (list != null && !list.colorHex.isNullOrEmpty() && list.colorHex != "B6B6B6" && list.colorHex != "000000") {
                    setViewVisibility(colorId, View.VISIBLE)
                    tintView(colorId, Color.parseColor(list.uiColorHex))
                } else {
                    setViewVisibility(colorId, View.INVISIBLE)
                }
                val uIntent = Intent(context, MiuiCalendarProvider::class.java)
                uIntent.putExtra("update_status", true)
                // A checkbox tap broadcasts the event itself, along with the update_status flag,
                // to MiuiCalendarProvider under its own action.
                uIntent.putExtra("event", event)
                uIntent.action = "update_event_status"
                setBroadcastOnClick(uIntent, selectId)
                val eIntent = MainActivity.getStartIntent(context)
                eIntent.action = "app.widget.EDIT_FRAGMENT"
                // A row tap opens MainActivity with the edit action and the event's localId.
                eIntent.putExtra("event_id", event.localId)
                setActivityOnClick(eIntent, eventId)
            }
        }
        // 添加事件
        val addIntent = Intent(context, MainActivity::class.java)
        // The add button carries the selected date, not today's, to MainActivity.
        addIntent.putExtra("date", widgetBean.data)
        addIntent.action = "miui.schedule.CLICK_ADD"
        setActivityOnClick(addIntent, R.id.iv_add)
        // 返回当前日期
        val uIntent = Intent(context, MiuiCalendarProvider::class.java)
        uIntent.action = "com.drasatro.zhiliao.ACTION_UPDATE_CALENDAR"
        // The back button always sends today's date, returning the widget to the current day after
        // any week or day navigation.
        uIntent.putExtra("date", DateUtils.compactDateAfterDays(0))
        setBroadcastOnClick(uIntent, R.id.iv_back)

        // more todo
        val moreIntent = MainActivity.getStartIntent(context)
        setActivityOnClick(moreIntent, R.id.ll_more)
        // pre week
        val preIntent = Intent(context, MiuiCalendarProvider::class.java)
        preIntent.action = "com.drasatro.zhiliao.ACTION_UPDATE_CALENDAR"
        val preCalendar = Calendar.getInstance()
        preCalendar.time = DateUtils.compactDateFormat.parse(widgetBean.data)
        // Previous and next are computed from the selected date, so moving a week keeps the same
        // weekday selected; for example, a selected Wednesday moves to the Wednesday seven days
        // earlier or later.
        preCalendar.add(Calendar.DAY_OF_MONTH, -7)
        Logger.log("logcat", "miui@ pre-->" + DateUtils.compactDateFormat.format(preCalendar.time))
        preIntent.putExtra("date", DateUtils.compactDateFormat.format(preCalendar.time))
        setBroadcastOnClick(preIntent, R.id.iv_pre)
        // next week
        val nextIntent = Intent(context, MiuiCalendarProvider::class.java)
        nextIntent.action = "com.drasatro.zhiliao.ACTION_UPDATE_CALENDAR"
        val nextCalendar = Calendar.getInstance()
        nextCalendar.time = DateUtils.compactDateFormat.parse(widgetBean.data)
        nextCalendar.add(Calendar.DAY_OF_MONTH, 7)
        Logger.log("logcat", "miui@ next-->" + DateUtils.compactDateFormat.format(nextCalendar.time))
        nextIntent.putExtra("date", DateUtils.compactDateFormat.format(nextCalendar.time))
        setBroadcastOnClick(nextIntent, R.id.iv_next)
        // Runs after all views and click intents above are set.
        super.refresh(intent)
    }

}
