/*
 * Renders a list home-screen widget. Each refresh first checks agreement consent and that the
 * widget's stored configuration belongs to the current user. It then queries open events for the
 * chosen list and shows up to five per page, with paging arrows. The current page is kept on the
 * stored widget bean, so a refresh without a "page" extra returns to the last page shown. The
 * arrows send MiuiListProvider broadcasts carrying the new page number, and every exit path of
 * refresh ends by calling super.refresh(intent) after all view changes are set.
 */
package app.widget.miui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.cashier.ToastUtils
import app.util.DateUtils
import app.util.Labels
import app.util.KeyValueStore
import app.widget.provider.EditableRemoteViews
import com.drasatro.zhiliao.App
import com.drasatro.zhiliao.MainActivity
import com.drasatro.zhiliao.R
import com.drasatro.zhiliao.data.greendao.EventDao
import com.drasatro.zhiliao.data.model.DetailedList
import com.drasatro.zhiliao.data.model.Event
import com.drasatro.zhiliao.feature.miuiwidget.DetailListDialogActivity
import com.drasatro.zhiliao.feature.miuiwidget.list.MiuiListProvider
import config.AppConfig
import app.log.Logger
import app.user.UserManager
import kotlin.math.ceil


/**
 * 小米清单小部件
 */
class MiuiListWidget(
    context: Context,
    //小部件ID
    widgetId: Int
) : EditableRemoteViews(
    context,
    widgetId.toInt(),
    R.layout.app_widget_miui_list
) {

    /**
     * Edit uri for the base class is the link built in init from the app name scheme, the host
     * string and the feature/miuiwidget/DetailListDialogActivity path.
     */
    override fun getEditUri(): String? {
        return detailListUrl
    }
    var detailListUrl: String
    /**
     * Built once per instance from the application context's strings, not from the context passed
     * to the constructor.
     */
    init {
        val context: Context = App.appContext
        detailListUrl = Uri.Builder()
            .scheme(context.getString(com.umeng.umzid.R.string.app_name))
            .authority(context.getString(R.string.host))
            .appendPath("feature")
            .appendPath("miuiwidget")
            .appendPath("DetailListDialogActivity")
            .build().toString()
    }

    /**
     * Rebuilds the whole layout on every call; the intent may be null or carry a "page" extra from
     * the arrow broadcasts.
     */
    override fun refresh(intent: Intent?) {

        // The user is refreshed first because the guid comparison and the event query below both
        // read the current user.
        UserManager.getInstance().refresh()
        Logger.log("logcat","miui@ 是否已授权3："+(KeyValueStore.getValue("first_install_agreement", false) as Boolean))
        Logger.log("logcat","miui@ print all----------------------")
        // All stored widget beans are loaded here only to be logged; nothing below reads this
        // list.
        val beans=App.getWidgetBeanDao().loadAll()
        beans.forEach {
            Logger.log("logcat","miui@ $it")
        }
        Logger.log("logcat","miui@ print all----------------------")

        Logger.log("logcat","miui@refresh-list")

        // Error, empty text and paging controls are reset first so a state from an earlier refresh
        // does not stay visible; each branch below turns on only what it needs.
        hideView(R.id.ll_error)
        hideView(R.id.tv_empty)
        setViewVisibility(R.id.iv_pre,View.INVISIBLE)
        setViewVisibility(R.id.iv_next,View.INVISIBLE)
        setViewVisibility(R.id.tv_page,View.INVISIBLE)


        //未授权
        if(!(KeyValueStore.getValue("first_install_agreement", false) as Boolean)){
             // Without the first-install agreement flag nothing else is shown, and tapping the
             // error area opens MainActivity.
             Logger.log("logcat","miui@refresh-list-未授权")
            setViewVisibility(R.id.ll_error,View.VISIBLE)
            setTextViewText(R.id.tv_error,"授权以使用此小部件")

            setActivityOnClick(MainActivity.getStartIntent(context), R.id.ll_error)
            super.refresh(intent)
            return
        }

        Logger.log("logcat","miui@refresh-list-正常显示")

        // A missing bean, or one saved under another user's guid (a logged-out user compares as
        // ""), counts as no list chosen, and tapping opens the list picker for this widget id.
        val bean = AppConfig.findWidgetBean(widgetId)
        Logger.log("logcat","miui@refresh-list-widgetBean:$bean ==== ${bean?.guid} -- ${UserManager.getInstance().getUser()?.guid?: ""} -- ${KeyValueStore.getValue("aes_user","")}")
        //未选清单
        if (bean == null || bean.guid != UserManager.getInstance().getUser()?.guid?: "") {
            Logger.log("logcat","miui@refresh-list-未选清单")

            setViewVisibility(R.id.ll_error,View.VISIBLE)
            setTextViewText(R.id.tv_error,"点击卡片选择清单")
            setActivityOnClick(DetailListDialogActivity.createIntent(context, widgetId), R.id.ll_error)
            super.refresh(intent)
            return
        }


        //1.logo设置
        setViewVisibility(R.id.iv_logo,View.VISIBLE)
        setActivityOnClick(
            DetailListDialogActivity.createIntent(context, widgetId),
            R.id.iv_logo
        )

        //2.添加按钮
        val intentAdd = Intent(context, MainActivity::class.java)
        // The add button passes the chosen list filter so the new event can start in that list.
        intentAdd.putExtra("list_id", bean.detailFilter)
        intentAdd.setAction("miui.event.CLICK_ADD2")
        setActivityOnClick(intentAdd, R.id.iv_add)

        //3.列表数据

        val detailListId: String = bean.detailFilter

        Logger.log("logcat", "miui@getTodoListByListId:【$detailListId】")

        // Base filter: events of the current user (guid "" when logged out), DataStatus other than
        // 4 and EventStatus 0.
        var queryBuilder = App.getEventDao().queryBuilder()
        queryBuilder.where(
            EventDao.Properties.UserGuid.eq(if (UserManager.getInstance().isLoggedIn()) UserManager.getInstance().getUser().guid else ""),
            EventDao.Properties.DataStatus.notEq(4),
            EventDao.Properties.EventStatus.eq(0)
        )
        // A detailFilter of "1" selects events with an empty list id, any other non-empty value
        // selects that list, and an empty filter adds no list condition, so every event matching
        // the base filter is shown.
        when {
            detailListId == "1" -> {
                Logger.log("logcat","miui@getTodoListByListId - 1")

                queryBuilder = queryBuilder.where(
                    EventDao.Properties.DetailedListId.eq(""),
                )
            }
            detailListId.isNotEmpty() -> {
                Logger.log("logcat","miui@getTodoListByListId - 2")

                queryBuilder = queryBuilder.where(
                    EventDao.Properties.DetailedListId.eq(detailListId),
                )
            }

            else ->{
                Logger.log("logcat","miui@getTodoListByListId - else")
            }
        }
        // Latest target start dates come first, and paging slices this single ordered list.
        val list: List<Event> = queryBuilder
            .orderDesc(EventDao.Properties.TargetDateStart)
            .list()

        Logger.log("logcat","miui@正常显示：list:" + list.size)

        // An empty result shows only the empty text; the paging controls stay hidden from the
        // reset above.
        if (list.isEmpty()) {
            setViewVisibility(R.id.tv_empty,View.VISIBLE)
            setActivityOnClick(MainActivity.getStartIntent(context), R.id.tv_empty)
            super.refresh(intent)
            return
        }

        setViewVisibility(R.id.iv_pre,View.VISIBLE)
        setViewVisibility(R.id.iv_next,View.VISIBLE)
        setViewVisibility(R.id.tv_page,View.VISIBLE)

        // 每页5条
        var pageCount = ceil(list.size * 1.0 / 5).toInt()
        if (pageCount == 0){
            pageCount = 1
        }

        // A positive "page" extra wins; otherwise the page saved on the bean is used, or 1 if none
        // was saved. The result is then clamped to the last page, e.g. a stored page 4 becomes 3
        // once only 3 pages remain.
        var page = intent?.getIntExtra("page", 0) ?: 0
        val widgetPage = bean.page

        if(page <= 0) page = if (widgetPage<= 0) 1 else widgetPage

        if (page > pageCount) page = pageCount

        // Saving the page lets later refreshes without a page extra stay on the same page.
        bean.page = page
        App.getWidgetBeanDao().update(bean)

        Logger.log("logcat","miui@pageCount:$pageCount  -  page:$page")

        // Page 3 of 12 events takes subList(10, 12), so the last page may hold fewer than five
        // rows.
        val eventList = list.subList((page - 1) * 5,  if (page * 5 > list.size) list.size else page * 5 )

        // All five row slots are hidden first, so slots past the end of a short page stay hidden.
        for (i in 1..5){
            setViewVisibility(ToastUtils.getResId("ll_event_t$i"),View.INVISIBLE)
        }

        eventList.forEachIndexed { index, event ->
            val sum = index + 1
            // View ids for slot n are looked up by names ending in n, matching the fixed five-row
            // layout.
            val llEventItem = ToastUtils.getResId("ll_event_t$sum")
            val ivCheckbox = ToastUtils.getResId("iv_checkbox_$sum")

            setViewVisibility(llEventItem,View.VISIBLE)

            //标题
            setTextViewText(ToastUtils.getResId("tv_title_$sum"),  event.eventTitle)
            //子事项
            if (event.childEventCount > 0){
                setViewVisibility(ToastUtils.getResId("iv_child_event_$sum"),View.VISIBLE)
            }else{
                hideView(ToastUtils.getResId("iv_child_event_$sum"))
            }

            //是否完成
            if (event.eventStatus == 0) {
                setImageViewResource(ivCheckbox, R.drawable.shape_checkbox_miui_unselected)
                val priorityColor = Labels.priorityColor(event.priorityLevel)
                tintView(ivCheckbox, priorityColor)
            } else {
                setImageViewResource(ivCheckbox, R.drawable.shape_checkbox_miui_selected)
            }

            //时间
            val tvTime = ToastUtils.getResId("tv_event_time_$sum")
            // Shows the start time alone, or start and end on two lines when an end is set.
            if (event.targetDateStart.isNullOrEmpty()) {
                hideView(tvTime)

            } else {
                setViewVisibility(tvTime,View.VISIBLE)
                val targetDate =
                    if (event.targetDateEnd.isNullOrEmpty() ) {
                        DateUtils.toMonthDayTime(event.targetDateStart)
                    } else {
                            DateUtils.toMonthDayTime(
                                event.targetDateStart
                            ) + "\n" + DateUtils.toMonthDayTime(
                                event.targetDateEnd
                            )
                    }
                setTextViewText(tvTime,targetDate)

            }

            //清单
            val detailedList: DetailedList? = event.detailedList
            val ivLevel = ToastUtils.getResId("iv_level_$sum")
            if (detailedList != null) {
                // No list marker is shown for an empty color or either of the two listed values.
                // Otherwise the marker is tinted from uiColorHex, and Color.parseColor throws if
                // that is not a valid color string.
                if (detailedList.colorHex.isNullOrEmpty() || detailedList.colorHex == "B6B6B6" || detailedList.colorHex == "000000") {
                    setViewVisibility(ivLevel,View.INVISIBLE)
                } else {
                    setViewVisibility(ivLevel,View.VISIBLE)

                    tintView(
                        ivLevel,
                        Color.parseColor(detailedList.uiColorHex)
                    )
                }
            } else {
                setViewVisibility(ivLevel,View.INVISIBLE)
            }

            //按钮事件
            val intentCheckbox = Intent(context, MiuiListProvider::class.java).apply {
                putExtra("update_status", true)
                putExtra(
                    "event",
                    event
                )

                setAction("update_event_status")
            }

            setBroadcastOnClick(intentCheckbox, ivCheckbox)

            // Tapping a row opens MainActivity with the edit action and the event's local id.
            val intentEdit = MainActivity.getStartIntent(context).apply {
                action = "app.widget.EDIT_FRAGMENT"
                putExtra("event_id", event.localId)
            }

            setActivityOnClick(intentEdit, llEventItem)
        }

        setText(R.id.tv_page,page.toString() +" / "+ pageCount)
        // At either end an arrow gets the disabled image and no click intent. Otherwise it
        // broadcasts ACTION_UPDATE_LIST with page minus or plus one, which comes back into refresh
        // as the "page" extra.
        if (page <= 1) {
            setImageViewResource(R.id.iv_pre, R.mipmap.ic_widget_miui_arrow_disable)
        } else {
            setImageViewResource(R.id.iv_pre, R.mipmap.ic_widget_miui_arrow_enable)
            val intentPre = Intent(context, MiuiListProvider::class.java).apply {
                setAction("com.drasatro.zhiliao.ACTION_UPDATE_LIST")
                putExtra("page", page - 1)
            }

            setBroadcastOnClick(intentPre, R.id.iv_pre)
        }

        // With a single page, page equals pageCount and is at most 1, so both arrows are disabled.
        if (page == pageCount) {
            setImageViewResource(R.id.iv_next, R.mipmap.ic_widget_miui_arrow_disable)
        } else {
            setImageViewResource(R.id.iv_next, R.mipmap.ic_widget_miui_arrow_enable)
            val intentNext = Intent(context, MiuiListProvider::class.java).apply {
                setAction("com.drasatro.zhiliao.ACTION_UPDATE_LIST")
                putExtra("page", page + 1)
            }

            setBroadcastOnClick(intentNext, R.id.iv_next)
        }
        // The base refresh runs last, after every view change for this pass.
        super.refresh(intent)
    }
}
