package com.drasatro.zhiliao.appwidget.event;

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
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;

import app.reminder.EventHelper;
import app.sync.SyncManager;
import app.util.KeyValueStore;
import app.cashier.ToastUtils;

import app.log.Logger;
import app.user.UserManager;

public class AppWidgetEvent extends AppWidgetProvider {

    /**
     * Static, so every short-lived provider instance and WidgetDialogActivity read the same value;
     * reloadSettings overwrites it from storage.
     */
    public static int todoType = 0;//0= 所有，1=今天，2=明天，3=计划4=日志5=随时，

    public static int listType = 1;//1=全部，2=收集箱，3= 清单

    /**
     * Null until a non-empty uuid is stored; it names the list only when listType is 3, but it is
     * always passed as the add button's "list_id" extra.
     */
    public static String selectedListUuid;//已选列表id

    public Context context;

    public RemoteViews remoteViews;

    public AppWidgetManager appWidgetManager;

    public ComponentName componentName;

    public int[] appWidgetIds;

    {
        // Runs for every new provider instance, normally one per broadcast, and uses the
        // application context rather than the context passed to onReceive.
        context = App.appContext;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_event);
        appWidgetManager = AppWidgetManager.getInstance(context);
        componentName = new ComponentName(context, AppWidgetEvent.class);
        // The ids are captured once here, so refreshListView notifies only the widgets that
        // existed when this instance was created.
        appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
    }

    public void updateViews() {
        if (UserManager.isVip()){
            remoteViews.setViewVisibility(R.id.view_error,View.GONE);
        }else {
            remoteViews.setViewVisibility(R.id.view_error,View.VISIBLE);
        }

        Intent intent = new Intent(context, EventLVService.class);
        remoteViews.setRemoteAdapter(R.id.listView, intent);
        remoteViews.setEmptyView(R.id.listView,R.id.view_empty);
        switch (listType) {
            case 1:
                remoteViews.setTextViewText(R.id.tv_detailed_list, "全部");
                break;
            case 2:
                remoteViews.setTextViewText(R.id.tv_detailed_list, "收集箱");
                break;
            case 3:
                // If no list with that uuid exists, the label is not set and keeps the layout's
                // text.
                DetailedList detailedList = App.getDetailedListDao().load(selectedListUuid);
                if (detailedList != null) {
                    remoteViews.setTextViewText(R.id.tv_detailed_list, detailedList.getName());
                }
                break;
        }
        switch (todoType) {
            case 0:
                remoteViews.setTextViewText(R.id.tv_module,"所有");
                break;
            case 1:
                remoteViews.setTextViewText(R.id.tv_module,"今天");
                break;
            case 2:
                remoteViews.setTextViewText(R.id.tv_module,"明天");
                break;
            case 3:
                remoteViews.setTextViewText(R.id.tv_module,"计划");
                break;
            case 4:
                remoteViews.setTextViewText(R.id.tv_module,"日志");
                break;
            case 5:
                remoteViews.setTextViewText(R.id.tv_module,"随时");
                break;
        }
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 (S) every PendingIntent must state its mutability; these activity intents
        // take no fill-in, so they are immutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        // Request codes 100 to 103 keep the PendingIntents apart. The module and list intents both
        // target WidgetDialogActivity and differ only in extras, which PendingIntent matching
        // ignores. With a shared code, FLAG_UPDATE_CURRENT would give both the extras of whichever
        // was created last.
        PendingIntent eventPi = PendingIntent.getActivity(context, 100, new Intent(context, MainActivity.class).putExtra("list_id", selectedListUuid).setAction("event.CLICK_ADD"), flag);
        remoteViews.setOnClickPendingIntent(R.id.iv_add, eventPi);

        PendingIntent modulePi = PendingIntent.getActivity(context, 101, new Intent(context, WidgetDialogActivity.class).putExtra("module", true), flag);
        remoteViews.setOnClickPendingIntent(R.id.tv_module, modulePi);

        PendingIntent listPi = PendingIntent.getActivity(context, 102, new Intent(context, WidgetDialogActivity.class), flag);
        remoteViews.setOnClickPendingIntent(R.id.tv_detailed_list, listPi);

        Intent listItemIntent = new Intent(context, AppWidgetEvent.class);
        listItemIntent.setAction("event.CLICK_ITEM");
        int templateFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The template must be mutable because the extras onReceive reads, "click" and
            // "event", are merged in from each row's fill-in intent when it is tapped.
            templateFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntentTemplate = PendingIntent.getBroadcast(context, 103, listItemIntent, templateFlag);
        remoteViews.setPendingIntentTemplate(R.id.listView, pendingIntentTemplate);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("AppWidgetEvent", "onReceive");
        // The base class dispatches the standard widget broadcasts first; for example, an update
        // broadcast goes to onUpdate.
        super.onReceive(context, intent);
        reloadSettings();
        // REFRESH_LIST has no work of its own; it falls through to the view and list refresh at
        // the end.
        if ("broadcast.REFRESH_LIST".equals(intent.getAction())) {
            // nothing else to do, views and list are refreshed below
        } else if ("event.SWITCH_MODEL".equals(intent.getAction())) {
            Logger.log("AppWidgetEvent", "todoType:" + todoType);
            Logger.log("AppWidgetEvent", "listType:" + listType);
            reloadSettings();
        } else if ("event.CLICK_ITEM".equals(intent.getAction())) {
            // Item clicks are refused while a sync runs, with a toast and no refresh.
            if (SyncManager.getInstance().isRunning()){
                ToastUtils.show(context,"数据同步中，请稍后再试");
                return;
            }
            // click selects the row action: 1 completes the event and 2 opens it. 0, the value
            // when the extra is missing, and any other value stop without refreshing.
            int click = intent.getIntExtra("click", 0);
            Event event;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                event = intent.getSerializableExtra("event", Event.class);
            } else {
                Object extra = intent.getSerializableExtra("event");
                event = extra instanceof Event ? (Event) extra : null;
            }
            if (event == null) {
                return;
            }
            switch (click) {
                case 1://点击checkbox
                    Logger.log("AppWidgetEvent", "click checkbox:" + event.getEventTitle());
                    // break rather than return, so the views and list are rebuilt after the event
                    // is finished.
                    EventHelper.finishEventWithDefaults(event);
                    break;
                case 2://点击容器
                    Logger.log("AppWidgetEvent", "click container:" + event.getEventTitle());
                    Intent dialogIntent = new Intent(context, MainActivity.class);
                    // A receiver context has no activity task, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialogIntent.setAction("app.widget.EDIT_FRAGMENT");
                    dialogIntent.putExtra("event_id", event.getLocalId());
                    context.startActivity(dialogIntent);
                    return;
                default:
                    return;
            }
        } else {
            // Any other action, including standard widget broadcasts already handled by super,
            // ends here without the refresh.
            return;
        }
        updateViews();
        refreshListView();
    }

    /**
     * Tells the host that the list data changed for the stored ids, which makes the row factory
     * reload its data.
     */
    public void refreshListView() {
        Logger.log("AppWidgetEvent", "refreshListView");
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView);
    }

    public void reloadSettings() {
        int listType = (int) KeyValueStore.getValue("app_widget_list_type", -1);
        int todoType = (int) KeyValueStore.getValue("app_widget_todo_type", -1);
        String uuid = (String) KeyValueStore.getValue("app_widget_list_uuid", "");
        if (listType != -1) {
            this.listType = listType;
        }
        if (todoType != -1) {
            this.todoType = todoType;
        }
        if (!TextUtils.isEmpty(uuid)) {
            this.selectedListUuid = uuid;
        }
        updateViews();
    }

    /**
     * The parameters are ignored: the ids and manager come from the instance initializer, and
     * updateViews updates by component name.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.log("AppWidgetEvent", "update");
        reloadSettings();
        updateViews();
    }

}
