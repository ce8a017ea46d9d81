package app.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.JsonReader;

import androidx.core.app.NotificationCompat;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.feature.reminder.AlertActivity;

import java.io.IOException;
import java.util.List;

import app.event.RemindTriggeredEvent;
import app.log.Logger;
import app.util.DateUtils;

/**
 * Holds no state, so both shared instances behave the same and either can be handed out.
 */
public final class ReminderHandler implements wb.b_2, wb.e, n1.d_2, s7.j, v3.b_2 {
    public static final ReminderHandler instance = new ReminderHandler();
    public static final ReminderHandler secondInstance = new ReminderHandler();

    @Override public Object call_2(Object o) {
        List events = (List) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "10.\t事件\t【UPDATE】：" + events.size()+"个");
        return sb.e.m(new xb.e<>(events));
    }

    /**
     * Fires one due Remind. Type 0 belongs to a single event. It notifies, opens the alert screen,
     * posts RemindTriggeredEvent, then deletes the remind so it fires only once. Every other type
     * is treated as the daily list reminder.
     */
    @Override public void call(Object o) {
        Remind remind = (Remind) o;
        Logger.log("KeepAlive", "到点提醒了："+remind.toHtmlString());
        if (remind.getType() == 0) {
            Event event = App.getEventDao().load(remind.getLinkedId());
            // 通知栏消息
            NotificationHelper.showEventNotification(App.appContext, event);
            // 启动提醒弹窗
            Intent intent = new Intent(App.appContext, AlertActivity.class);
            intent.putExtra("event", event);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(intent);
            gb.c_2.b().e(new RemindTriggeredEvent());
            //同时删除该提醒
            App.getRemindDao().delete(remind);
            Logger.log("KeepAlive", "========删除提醒 id---->："+ remind.getId()+"   has:"+remind);
        } else {
            // 每日清单提醒
            NotificationHelper.lastCheckedDay = DateUtils.now();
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
                // Before Android 8 the compat builder is used, and its timestamp is set through
                // the builder's field.
                builder.l.when = System.currentTimeMillis();
                notification = builder.a();
            }

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0x17 makes each daily notice replace the previous one. Event
            // notifications use the counter that starts at 24.
            manager.notify(0x17, notification);
        }
    }

    @Override public j3.v_2 a(j3.v_2 resource, g3.h_2 event) { return resource; }
    @Override public Object c(JsonReader reader, float scale) throws IOException { return n1.b_2.d(reader) * scale; }
    @Override public Object e() { return new s7.i_2<>(); }
}
