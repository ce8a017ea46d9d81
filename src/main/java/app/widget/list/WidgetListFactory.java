package app.widget.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.appwidget.event.AppWidgetEvent;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;

import com.drasatro.zhiliao.data.model.FinishedItem;
import app.state.MonthGroup;
import app.state.MonthHeader;
import app.state.DateHeader;

import app.util.Labels;
import app.reminder.EventHelper;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util.DateUtils;
import app.util.DrawableTint;
import app.util.KeyValueStore;

import androidx.core.content.ContextCompat;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Supplies the widget's list rows. items mixes Event rows with header rows, and getViewAt picks a
 * layout from each row's MultiItemEntity item type (1 to 5).
 */
public final class WidgetListFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Log tag; getViewAt logs every requested position under it.
     */
    public static final String TAG = WidgetListFactory.class.getSimpleName();

    /**
     * Needed for every layout and color lookup; getViewAt and layoutBackgroundColor use it without
     * the null check that getLoadingView makes.
     */
    public Context context;
    // Event 以及各种分组标题项
    public ArrayList items;

    /**
     * Cached placeholder, built lazily by getLoadingView and reused on every later call.
     */
    public RemoteViews loadingView = null;

    public WidgetListFactory(Context context, Intent intent) {
        // The optional date extra selects the initial rows; with none given the list starts empty.
        String date = intent.getStringExtra("date");
        Logger.debug(TAG, "date:" + date);

        // Whenever onDataSetChanged runs it clears items and rebuilds them from the widget
        // filters, so these date-based rows last only until then.
        items = TextUtils.isEmpty(date) ? new ArrayList<>() : EventHelper.queryEventsByDate(date);

        this.context = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // Leaves no rows behind after teardown, so getCount reports 0 from then on.
        items.clear();
    }

    /**
     * 告诉系统有多少条数据需要加载
     * 即告诉RemoteViewsService需要显示的item有多少，超过了则不会显示
     * 当我们调用AppWidgetManager.notifyAppWidgetViewDataChanged(方法时，会调用此方法更新列表个数）
     */
    @Override
    public int getCount() {
        // Header rows are counted along with events, so this exceeds the number of events whenever
        // headers were added.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow an
        // event when rows shift on a rebuild.
        return position;
    }

    /**
     * 加载时显示的透明占位视图，只创建一次。
     */
    @Override
    public RemoteViews getLoadingView() {
        // Without a context it returns null and stays unbuilt, so a later call tries again.
        if (loadingView == null && context != null) {
            loadingView = new RemoteViews(context.getPackageName(), R.layout.item_app_widget_transparent);
        }
        return loadingView;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five layouts getViewAt can return, one for each item type 1 to 5.
        return 5;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 当我们调用AppWidgetManager.notifyAppWidgetViewDataChanged方法时，
     * 会导致widget从RemoteViewsService中获取数据，从而更新。
     * 要获取的数据一般是在这里设置的。
     */
    @Override
    public void onDataSetChanged() {
        // items is emptied first and only refilled from the local list at the end, so a query that
        // throws leaves the widget with no rows.
        items.clear();

        // The filters are read at each rebuild; case 5 of getViewAt reads the same static fields
        // again when it counts finished events.
        int listType = AppWidgetEvent.listType;
        int todoType = AppWidgetEvent.todoType;
        String listUuid = AppWidgetEvent.selectedListUuid;
        ArrayList list = new ArrayList<>();
        // Holds the day key of the last DateHeader so only the first event of each day opens a new
        // one; only the plan branch uses it.
        String lastDay = "";
        if (todoType == 3) {
            // 计划视图：未来 6 个月内未完成的事件，按日期、本月和之后的月份分组
            QueryBuilder<Event> builder = App.getEventDao().queryBuilder().where(EventHelper.getUserGuidCondition(),
                    EventHelper.buildListCondition(listType, listUuid), EventHelper.buildDateCondition(todoType));
            // The upper bound is now plus six months, formatted with dateTimeFormat so it can be
            // compared as a string against TargetDateStart.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 6);
            // The grouping loop depends on this ascending order: a header opens only when the day
            // or month differs from the previous event's, so unsorted rows would repeat headers.
            List<Event> events = builder.where(EventDao.Properties.TargetDateStart.le(DateUtils.dateTimeFormat.format(calendar.getTime())))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .where(EventDao.Properties.DataStatus.notEq(4)).orderAsc(EventDao.Properties.TargetDateStart).list();
            list = new ArrayList<>();
            // Only a placeholder; the first later-month event always differs from the empty
            // lastMonth and replaces it before use.
            MonthGroup monthGroup = new MonthGroup();
            // Stays null until the first event of the current-month range, so at most one
            // MonthHeader is added.
            MonthHeader currentMonth = null;
            String lastMonth = "";
            for (int i = 0; i < events.size(); i++) {
                Event event = events.get(i);
                // The first eight characters of the start date serve as the day key and the first
                // six as the month key, both compared in plain string order.
                String day = event.getTargetDateStart().substring(0, 8);
                // Recomputed on each pass; it is the boundary seven days ahead and also fixes
                // which month counts as the current month below.
                String limitDay = DateUtils.compactDateAfterDays(7);
                // For example, an event three days ahead gets a DateHeader and the seven-day flag,
                // one ten days ahead in the boundary's month falls under the single MonthHeader,
                // and one two months ahead opens a MonthGroup.
                if (day.compareTo(limitDay) <= 0) {
                    // 7 天内：每天一个日期组
                    if (!day.equals(lastDay)) {
                        DateHeader dateItem = new DateHeader();
                        dateItem.date = event.getTargetDateStart();
                        list.add(dateItem);
                        lastDay = day;
                    }
                    // Marks the event as belonging to the seven-day window.
                    event.plan7DaysAfterStyle = true;
                } else {
                    String month = event.getTargetDateStart().substring(0, 6);
                    // The month comes from limitDay, not today, so near a month end the
                    // current-month group covers the following month.
                    if (month.equals(limitDay.substring(0, 6))) {
                        // 本月剩余日期只加一个分组
                        if (currentMonth == null) {
                            currentMonth = new MonthHeader();
                            currentMonth.date = event.getTargetDateStart();
                            list.add(currentMonth);
                        }
                    } else {
                        // 之后的月份：每月一个分组，并记录该月的事件
                        if (!month.equals(lastMonth)) {
                            monthGroup = new MonthGroup();
                            monthGroup.date = event.getTargetDateStart();
                            list.add(monthGroup);
                            lastMonth = month;
                        }
                        // Each MonthGroup gathers its own events for the header count; for groups
                        // built here an event is added in the same pass that creates the group, so
                        // events is set before rendering.
                        if (monthGroup.events == null) {
                            monthGroup.events = new ArrayList<>();
                        }
                        monthGroup.events.add(event);
                    }
                }
                // Every event is added after any header it opened, so headers always precede their
                // events in the flat list.
                list.add(event);
            }
        } else {
            QueryBuilder<Event> builder = App.getEventDao().queryBuilder().where(EventHelper.getUserGuidCondition(),
                    EventHelper.buildListCondition(listType, listUuid), EventHelper.buildDateCondition(todoType))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EventStatus.eq(0));
            List<Event> unfinished;
            // The order preference defaults to 1. With order 4, dated events come first and
            // undated ones (empty start date) are appended, each part sorted by applySortOrder.
            if (((Integer) KeyValueStore.getValue("order", 1)).intValue() == 4) {
                // 有日期的排在前面，没有日期的追加在后面
                builder.where(EventDao.Properties.TargetDateStart.notEq(""));
                EventHelper.applySortOrder(builder);
                unfinished = builder.list();
                // Built from scratch because builder already carries the non-empty date condition;
                // only the last where differs.
                QueryBuilder<Event> undatedBuilder = App.getEventDao().queryBuilder().where(EventHelper.getUserGuidCondition(),
                        EventHelper.buildListCondition(listType, listUuid), EventHelper.buildDateCondition(todoType))
                        .where(EventDao.Properties.DataStatus.notEq(4))
                        .where(EventDao.Properties.EventStatus.eq(0))
                        .where(EventDao.Properties.TargetDateStart.eq(""));
                EventHelper.applySortOrder(undatedBuilder);
                unfinished.addAll(undatedBuilder.list());
            } else {
                EventHelper.applySortOrder(builder);
                unfinished = builder.list();
            }
            // Defaults to TRUE, so finished events are shown unless the preference has been
            // switched off.
            boolean showFinished = (Boolean) KeyValueStore.getValue("show_finished_event", Boolean.TRUE);
            list.addAll(unfinished);
            if (showFinished || todoType == 4) {
                List<Event> finished = App.getEventDao().queryBuilder().where(EventHelper.getUserGuidCondition(),
                        EventHelper.buildListCondition(listType, listUuid), EventHelper.buildDateCondition(todoType))
                        .where(EventDao.Properties.DataStatus.notEq(4))
                        .where(EventDao.Properties.EventStatus.eq(1))
                        .orderDesc(EventDao.Properties.FinishDate).list();
                // An empty result adds neither the header nor rows, so no header with a zero count
                // is inserted.
                if (finished.size() > 0) {
                    if (todoType != 4) {
                        list.add(new FinishedItem());
                    }
                    list.addAll(finished);
                    Logger.debug("d", "add finish");
                }
            }
        }
        items.addAll(list);
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Logger.debug(TAG, "getViewAt:" + position);
        // A position outside items, or an item type the switch does not handle, falls through to
        // return null.
        if (position >= 0 && position < items.size()) {
            // Every element of items must implement MultiItemEntity or this cast throws.
            int itemType = ((MultiItemEntity) items.get(position)).getItemType();

            RemoteViews rv;
            switch (itemType) {
                // 日期组 item
                case 1: {
                    DateHeader item = (DateHeader) items.get(position);
                    int days = DateUtils.daysSince(item.date);
                    String week;
                    // A daysSince result of -1 or -2 gets the tomorrow or day-after-tomorrow
                    // label; any other value shows the weekday name from DateUtils.
                    if (days == -1) {
                        week = "明天";
                    } else if (days == -2) {
                        week = "后天";
                    } else {
                        week = DateUtils.weekdayName(item.date);
                    }

                    rv = new RemoteViews(context.getPackageName(), R.layout.item_app_widget_event_plan_date);
                    rv.setTextViewText(R.id.tv_date, item.toString());
                    rv.setTextViewText(R.id.tv_week, week);

                    return rv;
                }

                // 即将到来月份组
                case 3: {
                    MonthGroup item = (MonthGroup) items.get(position);

                    rv = new RemoteViews(context.getPackageName(), R.layout.item_app_widget_event_plan_month);
                    rv.setTextViewText(R.id.tv_month, item.toString());
                    // The count is the number of events the grouping loop put in this group, not a
                    // fresh query.
                    rv.setTextViewText(R.id.tv_count, String.format("待办事项(%s)", item.events.size()));

                    return rv;
                }

                case 4: {
                    // 本月剩余日期
                    MonthHeader item = (MonthHeader) items.get(position);

                    rv = new RemoteViews(context.getPackageName(), R.layout.item_app_widget_event_plan_current_month);
                    rv.setTextViewText(R.id.tv_month, DateUtils.monthName(item.date));

                    // The range starts eight days from now, the first day past the seven-day
                    // window, and ends on the last day of the header's month; on the 10th of a
                    // 30-day month it reads 18 to 30.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_MONTH, 8);
                    rv.setTextViewText(R.id.tv_date,
                            "（" + DateUtils.toDay(DateUtils.dateTimeFormat.format(calendar.getTime())) + "日-" + DateUtils.toDay(DateUtils.lastDayOfMonth(item.date)) + "日）");

                    return rv;
                }

                case 2: {
                    // Event
                    Event item = (Event) items.get(position);

                    rv = new RemoteViews(context.getPackageName(), R.layout.item_app_widget_event);

                    // Shading alternates by list position, and header rows count too, so
                    // neighbouring events can share a shade when a header sits between them.
                    rv.setInt(R.id.ll_container, "setBackgroundColor", layoutBackgroundColor(position));

                    if (TextUtils.isEmpty(item.getTargetDateStart())) {
                        rv.setViewVisibility(R.id.tv_time, View.GONE);
                    } else {
                        rv.setViewVisibility(R.id.tv_time, View.VISIBLE);

                        // With an end date, start and end are stacked on three lines around a
                        // tilde; otherwise only the start is shown.
                        rv.setTextViewText(R.id.tv_time, TextUtils.isEmpty(item.getTargetDateEnd()) ? DateUtils.toMonthDayTime(item.getTargetDateStart())
                                : String.format("%s\n~\n%s", DateUtils.toMonthDayTime(item.getTargetDateStart()), DateUtils.toMonthDayTime(item.getTargetDateEnd())));

                        // 如果过期并且未完成，文字变红
                        if (DateUtils.now().compareTo(item.getTargetDateStart()) > 0 && item.getEventStatus() == 0) {
                            rv.setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.text_red));
                        } else {
                            rv.setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.text_hint));
                        }
                    }

                    // 文字和勾选框颜色
                    if (item.getEventStatus() == 0) {
                        rv.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.black));
                        rv.setImageViewBitmap(R.id.iv_checkbox,
                                DrawableTint.toBitmap(
                                        DrawableTint.tint(context.getDrawable(R.drawable.ic_checkbox_normal), Labels.priorityColor(item.getPriorityLevel()))));
                    } else {
                        rv.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.text_hint));
                        rv.setImageViewBitmap(R.id.iv_checkbox,
                                DrawableTint.toBitmap(
                                        DrawableTint.tint(context.getDrawable(R.drawable.ic_checkbox_pressed), Labels.priorityColor(item.getPriorityLevel()))));
                    }

                    // 清单色点颜色
                    DetailedList detailedList = item.getDetailedList();
                    // The dot is hidden for events with no list, no color, or either of the two
                    // excluded hex values; INVISIBLE rather than GONE keeps its space in the
                    // layout.
                    if (detailedList == null ||
                            TextUtils.isEmpty(detailedList.getColorHex()) ||
                            detailedList.getColorHex().equals("B6B6B6") ||
                            detailedList.getColorHex().equals("000000")) {
                        rv.setViewVisibility(R.id.iv_detailed_list_color, View.INVISIBLE);
                    } else {
                        rv.setViewVisibility(R.id.iv_detailed_list_color, View.VISIBLE);
                        // The tint comes from getUIColorHex, which Color.parseColor must accept or
                        // it throws.
                        rv.setImageViewBitmap(R.id.iv_detailed_list_color, DrawableTint.toBitmap(DrawableTint.tint(context.getDrawable(R.drawable.shape_app_widget_detailed_list_color), Color.parseColor(item.getDetailedList().getUIColorHex()))));
                    }

                    rv.setTextViewText(R.id.tv_title, item.getEventTitle());
                    // The child marker shows only when the event has at least one child event.
                    rv.setViewVisibility(R.id.iv_child_event, item.getChildEventCount() > 0 ? View.VISIBLE : View.GONE);

                    // 填充到列表的 PendingIntent 模板中
                    // 整个 item 的点击
                    Intent fillIntent = new Intent();
                    // Fill-in intents are merged into the collection's PendingIntent template;
                    // both carry the event, and the click extra is 2 for the whole row and 1 for
                    // the checkbox.
                    fillIntent.putExtra("event", item);
                    fillIntent.putExtra("click", 2);
                    rv.setOnClickFillInIntent(R.id.ll_container, fillIntent);

                    // 勾选框的点击
                    Intent fillIntent2 = new Intent();
                    fillIntent2.putExtra("event", item);
                    fillIntent2.putExtra("click", 1);
                    rv.setOnClickFillInIntent(R.id.iv_checkbox, fillIntent2);

                    return rv;
                }

                case 5: {
                    rv = new RemoteViews(context.getPackageName(), R.layout.item_app_widget_finished);

                    // Counted live at render time with the same conditions as the finished query
                    // in onDataSetChanged, so it reflects the database now rather than the rows in
                    // items.
                    rv.setTextViewText(R.id.tv_finished_count,
                            String.format("已完成(%s)",
                                    App.getEventDao().queryBuilder()
                                            .where(EventHelper.getUserGuidCondition(),
                                                    EventHelper.buildListCondition(AppWidgetEvent.listType, AppWidgetEvent.selectedListUuid),
                                                    EventHelper.buildDateCondition(AppWidgetEvent.todoType))
                                            .where(EventDao.Properties.DataStatus.notEq(4))
                                            .where(EventDao.Properties.EventStatus.eq(1))
                                            .orderDesc(EventDao.Properties.FinishDate).count()));

                    return rv;
                }
            }
        }

        return null;
    }

    private int layoutBackgroundColor(int position) {
        // Odd positions get light blue and even ones stay transparent: position 0 is clear, 1
        // blue, 2 clear.
        if (position % 2 == 1) {
            return ContextCompat.getColor(context, R.color.light_blue_E5F3FF);
        } else {
            return ContextCompat.getColor(context, R.color.transparent);
        }
    }
}
