/*
 * Drives a home screen widget that shows the current week as seven day cells with lunar labels,
 * event dots and a selected day, above an event list served by ScheduleLVService. Every broadcast
 * goes through onReceive, which first settles the selected day with initCurrentDate and then
 * redraws, completes or opens a tapped event, or switches the selected day. updateViews rebuilds
 * the whole RemoteViews and pushes it to every instance, and refreshListView makes the list
 * adapter reload.
 */
package com.drasatro.zhiliao.appwidget.schedule;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.Event;

import app.reminder.EventHelper;

import app.sync.SyncManager;

import app.util.DateUtils;
import app.util.KeyValueStore;

import app.cashier.ToastUtils;

import androidx.core.content.ContextCompat;

import app.log.Logger;
import app.util.LunarDays;
import app.user.UserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppWidgetSchedule extends AppWidgetProvider {
    /**
     * Holds the selected day in compactDateFormat form. It is static because a receiver instance
     * lasts for only one broadcast, so the value lives as long as the process does; after that,
     * initCurrentDate restores it.
     */
    public static String currentDate;
    public Context context = App.appContext;
    /**
     * There is one RemoteViews per provider instance. Both push methods send it whole, so anything
     * updateViews has not set on it is missing from what is pushed.
     */
    public RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_schedule);
    public AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    public ComponentName widgetComponent;

    public AppWidgetSchedule() {
        widgetComponent = new ComponentName(context, AppWidgetSchedule.class);
        appWidgetManager.getAppWidgetIds(widgetComponent);
        // LunarDays must be ready before updateViews calls getLunarDay for each cell.
        LunarDays.init();
    }

    /**
     * Sets the error banner from the VIP status, the list adapter, the seven day cells, the add
     * button and the list click template, then sends the result to every instance through
     * widgetComponent.
     */
    public final void updateViews() {
        if (UserManager.isVip()) {
            remoteViews.setViewVisibility(R.id.view_error, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.view_error, View.VISIBLE);
        }

        // 日期
        Logger.log("AppWidgetSchedule", "refreshAllViews");
        Logger.log("AppWidgetSchedule", "currentDate:" + currentDate);

        Intent serviceIntent = new Intent(context, ScheduleLVService.class);
        remoteViews.setRemoteAdapter(R.id.listView, serviceIntent);
        remoteViews.setEmptyView(R.id.listView, R.id.view_empty);

        Calendar calendar = Calendar.getInstance();
        ArrayList<String> datePointer = new ArrayList<>();

        List<Event> list;
        Event event;
        String eventStartTime;
        {
            // Collects the distinct dates that have an event for the current user, skipping rows
            // whose DataStatus is 4. A date is the first eight characters of the event's start, so
            // it has to match the compactDateFormat strings built below for a dot to appear.
            list = App.getEventDao().queryBuilder()
                    .where(EventHelper.getUserGuidCondition())
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .list();
            for (int i = 0; i < list.size(); i++) {
                event = list.get(i);
                eventStartTime = event.getTargetDateStart();
                // Events with an empty start are skipped. A non-empty start is expected to hold at
                // least eight characters, otherwise substring throws.
                if (!TextUtils.isEmpty(eventStartTime)) {
                    String time = eventStartTime.substring(0, 8);
                    if (!datePointer.contains(time)) {
                        datePointer.add(time);
                    }
                }
            }
        }

        // i runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7). Setting DAY_OF_WEEK keeps the
        // calendar in the week that holds today, so each pass lands on one day of this week.
        for (int i = 1; i <= 7; i++) {
            int tvDateId;
            int pointerId;
            int currentDayId;
            int tvLunarId;
            int flDateId;
            calendar.set(Calendar.DAY_OF_WEEK, i);
            String tvLunar = LunarDays.getLunarDay(DateUtils.compactDateFormat.format(calendar.getTime()));
            // Maps the weekday to its cell: MONDAY (2) uses the _1 views, SATURDAY (7) uses the _6
            // views, and SUNDAY (1) falls to default and the _0 views.
            switch (i) {
                case Calendar.MONDAY:
                    tvDateId = R.id.tv_date_1;
                    flDateId = R.id.fl_date_1;
                    currentDayId = R.id.iv_current_day_1;
                    tvLunarId = R.id.tv_lunar_1;
                    pointerId = R.id.iv_pointer_1;
                    break;
                case Calendar.TUESDAY:
                    tvDateId = R.id.tv_date_2;
                    flDateId = R.id.fl_date_2;
                    currentDayId = R.id.iv_current_day_2;
                    tvLunarId = R.id.tv_lunar_2;
                    pointerId = R.id.iv_pointer_2;
                    break;
                case Calendar.WEDNESDAY:
                    tvDateId = R.id.tv_date_3;
                    flDateId = R.id.fl_date_3;
                    currentDayId = R.id.iv_current_day_3;
                    tvLunarId = R.id.tv_lunar_3;
                    pointerId = R.id.iv_pointer_3;
                    break;
                case Calendar.THURSDAY:
                    tvDateId = R.id.tv_date_4;
                    flDateId = R.id.fl_date_4;
                    currentDayId = R.id.iv_current_day_4;
                    tvLunarId = R.id.tv_lunar_4;
                    pointerId = R.id.iv_pointer_4;
                    break;
                case Calendar.FRIDAY:
                    tvDateId = R.id.tv_date_5;
                    flDateId = R.id.fl_date_5;
                    currentDayId = R.id.iv_current_day_5;
                    tvLunarId = R.id.tv_lunar_5;
                    pointerId = R.id.iv_pointer_5;
                    break;
                case Calendar.SATURDAY:
                    tvDateId = R.id.tv_date_6;
                    flDateId = R.id.fl_date_6;
                    currentDayId = R.id.iv_current_day_6;
                    tvLunarId = R.id.tv_lunar_6;
                    pointerId = R.id.iv_pointer_6;
                    break;
                default:
                    tvDateId = R.id.tv_date_0;
                    flDateId = R.id.fl_date_0;
                    currentDayId = R.id.iv_current_day_0;
                    tvLunarId = R.id.tv_lunar_0;
                    pointerId = R.id.iv_pointer_0;
                    break;
            }
            String date = DateUtils.compactDateFormat.format(calendar.getTime());
            if (DateUtils.isSameDay(DateUtils.now(), date)) {
                remoteViews.setViewVisibility(currentDayId, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(currentDayId, View.GONE);
            }

            // On the selected day, its month goes into the title and its date and lunar texts turn
            // blue; every other cell gets the plain colours.
            if (DateUtils.isSameDay(currentDate, date)) {
                // Month number of the selected day mapped to its display name
                long timeInMillis = calendar.getTimeInMillis();
                String title;
                if (timeInMillis == 0L) {
                    title = "";
                } else {
                    // The month text is parsed and used as a 1-based index, so month 3 reads
                    // chineseMonthNames[2]. If it does not parse, the title keeps the raw text.
                    title = DateUtils.monthFormat.format(timeInMillis);
                    try {
                        title = DateUtils.chineseMonthNames[Integer.parseInt(title) - 1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                remoteViews.setTextViewText(R.id.tv_title, title);
                remoteViews.setTextColor(tvDateId, ContextCompat.getColor(context, R.color.blue_5CCCEF));
                remoteViews.setTextColor(tvLunarId, ContextCompat.getColor(context, R.color.blue_5CCCEF));
            } else {
                remoteViews.setTextColor(tvDateId, ContextCompat.getColor(context, R.color.text_black));
                remoteViews.setTextColor(tvLunarId, ContextCompat.getColor(context, R.color.color_B9B9B9));
            }
            if (datePointer.contains(date)) {
                remoteViews.setViewVisibility(pointerId, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(pointerId, View.GONE);
            }

            remoteViews.setTextViewText(tvLunarId, tvLunar);
            remoteViews.setTextViewText(tvDateId, String.valueOf(calendar.get(Calendar.DATE)));
            Intent intent = new Intent(context, AppWidgetSchedule.class);
            intent.setAction("schedule.SWITCH_DATE");
            String format = DateUtils.compactDateFormat.format(calendar.getTimeInMillis());
            intent.putExtra("date", format);
            Logger.log("AppWidgetSchedule", "format:" + format);
            PendingIntent pending;
            // Request codes 501 to 507 keep the seven cells' PendingIntents apart. The intents
            // differ only in their extras, which do not tell PendingIntents apart, so with a
            // shared code FLAG_UPDATE_CURRENT would give every cell the last date. Android 12 and
            // later also require an explicit mutability flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pending = PendingIntent.getBroadcast(context,
                        i + 500,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pending = PendingIntent.getBroadcast(context,
                        i + 500,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            remoteViews.setOnClickPendingIntent(flDateId, pending);
        }

        // 添加
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // The add button opens MainActivity with the selected day; request code 201 keeps it apart
        // from the cell broadcasts.
        PendingIntent addIntent = PendingIntent.getActivity(context, 201,
                new Intent(context, MainActivity.class)
                        .putExtra("date", currentDate)
                        .setAction("schedule.CLICK_ADD"),
                flag);
        remoteViews.setOnClickPendingIntent(R.id.iv_add, addIntent);

        // 列表
        Intent clickIntent = new Intent(context, AppWidgetSchedule.class).setAction("schedule.CLICK_ITEM");
        // The template must be mutable on Android 12 and later so each row's fill-in intent can
        // add the click and event extras that onReceive reads under schedule.CLICK_ITEM.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 202, clickIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.listView, clickPendingIntent);

        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
    }

    /**
     * Pushes the current remoteViews to every instance, then tells the hosts to re-query the list
     * adapter so the rows are rebuilt.
     */
    public final void refreshListView() {
        Logger.log("AppWidgetSchedule", "refreshListView:" + context);
        ComponentName myWid = new ComponentName(context, AppWidgetSchedule.class);
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        int ids[] = awm.getAppWidgetIds(myWid);
        awm.updateAppWidget(ids, remoteViews);
        awm.notifyAppWidgetViewDataChanged(ids, R.id.listView);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log("AppWidgetSchedule", "onReceive");
        // super dispatches standard widget broadcasts such as updates to onUpdate, which also
        // calls initCurrentDate; a second call does nothing once currentDate is set.
        super.onReceive(context, intent);

        initCurrentDate();

        if ("broadcast.REFRESH_LIST".equals(intent.getAction())) {
            // refresh list
            refreshListView();
            updateViews();
        } else if ("schedule.CLICK_ITEM".equals(intent.getAction())) {
            if (SyncManager.getInstance().isRunning()) {
                ToastUtils.show(context, "数据同步中，请稍后再试");
                return;
            }
            // A click value of 1 completes the event and redraws the widget, and 2 opens its
            // editor in MainActivity by local id; a missing extra gives 0, which matches neither
            // case.
            int click = intent.getIntExtra("click", 0);
            Event event = (Event) intent.getSerializableExtra("event");
            switch (click) {
                case 1:
                    Logger.log("AppWidgetSchedule", "click checkbox:" + event.getEventTitle());
                    Logger.log("AppWidgetSchedule", " checkbox currentDate:" + currentDate);
                    EventHelper.finishEventWithDefaults(event);
                    updateViews();
                    refreshListView();
                    break;
                case 2:
                    Logger.log("AppWidgetSchedule", "click container:" + event.getEventTitle());
                    Intent contentIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because the activity is started from a receiver
                    // context, which has no task.
                    contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contentIntent.setAction("app.widget.EDIT_FRAGMENT");
                    contentIntent.putExtra("event_id", event.getLocalId());
                    context.startActivity(contentIntent);
                    break;
            }
        } else if ("schedule.SWITCH_DATE".equals(intent.getAction())) {
            String date = intent.getStringExtra("date");
            Logger.log("AppWidgetSchedule", "date:" + date);
            currentDate = intent.getStringExtra("date");
            // Saving the value lets a new process show the same day; initCurrentDate reads it once
            // and then clears it.
            KeyValueStore.putValue("app_widget_current_date", currentDate);
            refreshListView();
            updateViews();
        }
    }

    /**
     * Picks the selected day in this order: the value in memory, then a value saved by a day tap
     * (cleared once read), then today from compactDateAfterDays(0).
     */
    public final void initCurrentDate() {
        if (TextUtils.isEmpty(currentDate)) {
            String cd = (String) KeyValueStore.getValue("app_widget_current_date", "");
            if (TextUtils.isEmpty(cd)) {
                currentDate = DateUtils.compactDateAfterDays(0);
            } else {
                currentDate = cd;
                // 只用一次
                KeyValueStore.putValue("app_widget_current_date", "");
            }
        }
    }

    /**
     * The ids passed in go unused; updateViews refreshes every instance through the component
     * name.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.log("AppWidgetSchedule", "update");
        initCurrentDate();
        updateViews();
    }
}
