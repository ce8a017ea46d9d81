/*
 * Builds and posts the app's notifications through the application context. buildNotification
 * serves Android 8 and later and buildCompatNotification earlier versions; both make an
 * auto-cancelling notification whose tap opens the given intent. showEventNotification uses them
 * for an event, adds complete and ignore broadcast actions on Android 8+, and posts with
 * notificationId, then increments it. ReminderHandler writes lastDailyNoticeTime when it posts the
 * daily list notice, and ReminderPoller reads it to avoid querying daily reminds again in that
 * minute.
 */
package app.reminder;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.reminder.NotificationRecevier;

import rx.Subscription;

public final class NotificationHelper {
    /**
     * Starts at 24 and only counts up, so event notifications do not take the fixed id
     * ReminderHandler uses for the daily notice.
     */
    public static int notificationId = 24;
    public static String lastDailyNoticeTime = "";
    public static Subscription pollSubscription;

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(String channelId, String channelName) {
        // High importance with the sound cleared lets the notice pop up silently; on Android 8+
        // the channel ids "reminder" and "daily_reminder" used in this package must already exist
        // for their notifications to show.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);
    }

    public static Notification.Builder buildNotification(String channelId, String title, String content, Intent intent) {
        // API 31 and later require a mutability flag on each PendingIntent; older versions update
        // a matching existing one. Request code 0 is shared, so content intents for the same
        // activity resolve to one PendingIntent.
        int flags = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(App.appContext, 0, intent, flags);
        Notification.Builder builder = new Notification.Builder(App.appContext, channelId)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        return builder;
    }

    /**
     * Pre-Android 8 path.
     */
    public static NotificationCompat.Builder buildCompatNotification(String channelId, String title, String content, Intent intent) {
        int flags = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(App.appContext, 0, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.appContext, channelId);
        // 标题和内容最多保留 5 * 1024 个字符
        builder.setContentTitle(title);//标题

        builder.setContentText(content);//内容

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);//点击后自动取消
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    public static void showEventNotification(Context context, Event event) {
        Intent intent = new Intent(context, MainActivity.class);
        Notification notification;
        String title = event.getEventTitle();
        String content = event.getRemark();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent finishIntent = new Intent(context, NotificationRecevier.class);
            // The request code is the notification's id, so each notification's actions carry its
            // own event and id; the different actions keep its two PendingIntents distinct.
            finishIntent.setAction("action_confirm");
            finishIntent.putExtra("event", event);
            finishIntent.putExtra("notification_id", notificationId);
            // On API 31+, adding FLAG_UPDATE_CURRENT replaces the extras of an existing
            // PendingIntent with the same action and request code, so it carries this event and
            // id.
            int flags = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent finishPending = PendingIntent.getBroadcast(context, notificationId, finishIntent, flags);
            Notification.Action actionFinish = new Notification.Action.Builder(Icon.createWithResource("", R.mipmap.ic_launcher), "完成", finishPending).build();
            Intent ignoreIntent = new Intent(context, NotificationRecevier.class);
            ignoreIntent.setAction("action_cancel");
            ignoreIntent.putExtra("event", event);
            ignoreIntent.putExtra("notification_id", notificationId);

            int flags1 = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent ignorePending = PendingIntent.getBroadcast(context, notificationId, ignoreIntent, flags1);
            Notification.Action actionIgnore = new Notification.Action.Builder(Icon.createWithResource("", R.mipmap.ic_launcher), "忽略", ignorePending).build();
            Notification.Builder builder = NotificationHelper.buildNotification(
                            "reminder", title, content, intent)
                    .setActions(actionFinish, actionIgnore).setWhen(System.currentTimeMillis());
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = NotificationHelper.buildCompatNotification(
                    "reminder", title, content, intent);
            builder.setWhen(System.currentTimeMillis());
            notification = builder.build();
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Post-increment gives this notification the current id and the next event a new one, so
        // event notifications stack instead of replacing each other.
        manager.notify(notificationId++, notification);
    }
}
