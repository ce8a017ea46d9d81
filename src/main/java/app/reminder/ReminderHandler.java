/*
 * Handles each due Remind passed to call: event reminders notify, open AlertActivity and are
 * deleted, while other types post one fixed daily-list notification. EventUpdateStep is a separate
 * sync step that logs a batch of events and emits them one by one. The class also implements
 * Gson's ObjectConstructor and Glide's ResourceTranscoder with minimal bodies, and holds two
 * shared instances.
 */
package app.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.feature.reminder.AlertActivity;

import java.util.List;

import app.event.ReminderEvent;
import app.log.Logger;
import app.util.DateUtils;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public final class ReminderHandler implements Action1, com.google.gson.internal.ObjectConstructor, com.bumptech.glide.load.resource.transcode.ResourceTranscoder {
    public static final ReminderHandler instance = new ReminderHandler();
    public static final ReminderHandler secondInstance = new ReminderHandler();

    // The sync's Func1 step; Action1 and Func1 both declare call(Object), so it is its own class.
    public static final class EventUpdateStep implements Func1 {
        @Override public Object call(Object o) {
            List events = (List) o;
            Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
            Logger.log("Sync", "10.\t事件\t【UPDATE】：" + events.size()+"个");
            // Observable.from flattens the list, so the next operator receives events
            // individually; an empty list emits nothing.
            return Observable.from(events);
        }
    }

    /**
     * Fires one due Remind. Type 0 belongs to a single event. It notifies, opens the alert screen,
     * posts ReminderEvent, then deletes the remind so it fires only once. Every other type
     * is treated as the daily list reminder.
     */
    @Override public void call(Object o) {
        Remind remind = (Remind) o;
        Logger.log("KeepAlive", "到点提醒了："+remind.toHtmlString());
        if (remind.getType() == 0) {
            // linkedId holds the event's localId, as set in EventReminders.buildReminds, so the
            // event is loaded by its key.
            Event event = App.getEventDao().load(remind.getLinkedId());
            // 通知栏消息
            NotificationHelper.showEventNotification(App.appContext, event);
            // 启动提醒弹窗
            Intent intent = new Intent(App.appContext, AlertActivity.class);
            intent.putExtra("event", event);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(intent);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ReminderEvent());
            //同时删除该提醒
            App.getRemindDao().delete(remind);
            Logger.log("KeepAlive", "========删除提醒 id---->："+ remind.getId()+"   has:"+remind);
        } else {
            // 每日清单提醒
            NotificationHelper.lastDailyNoticeTime = DateUtils.now();
            Context context = App.appContext;

            Intent intent = new Intent(context, MainActivity.class);
            String title = context.getString(com.umeng.umzid.R.string.app_name);
            String content = "清单时间到，点击开始高效生活。";

            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = NotificationHelper.buildNotification("daily_reminder", title, content, intent)
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                NotificationCompat.Builder builder = NotificationHelper.buildCompatNotification("daily_reminder", title, content, intent);
                // Before Android 8 the compat builder is used.
                builder.setWhen(System.currentTimeMillis());
                notification = builder.build();
            }

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id makes each daily notice replace the previous one.
            manager.notify(0x17, notification);
        }
    }

    /**
     * Returns the resource unchanged; construct below returns a new empty LinkedTreeMap.
     */
    @Override public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options event) { return resource; }
    @Override public Object construct() { return new com.google.gson.internal.LinkedTreeMap<>(); }
}
