/*
 * Handles the confirm and cancel actions sent when a reminder notification is used. Confirm reads
 * the Event from the extras, finishes it through EventHelper, starts MainActivity in a new task
 * and posts a sticky StartEvent carrying an edit fragment. Both handled actions then cancel the
 * notification whose id is in the "notification_id" extra, with 0 when the extra is absent. An
 * unknown action returns before that.
 */
package com.drasatro.zhiliao.feature.reminder;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;

import app.reminder.EventHelper;

import org.greenrobot.eventbus.EventBus;

import app.event.StartEvent;

/**
 * 接收提醒通知点击后的结果（确定、取消）
 */
public class NotificationRecevier extends BroadcastReceiver {
    public NotificationManager notificationManager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null intent or action does nothing, not even cancelling a notification.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "action_confirm":
                    Event event = (Event) intent.getSerializableExtra("event");
                    EventHelper.finishEventWithDefaults(event);

                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // The receiver's context is not an Activity, so a new task is required to
                    // start one from it.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    // A sticky post is kept on the bus, so a subscriber that registers after
                    // MainActivity starts still receives it.
                    EventBus.getDefault().postSticky(new StartEvent(EventEditFragment.newInstance(event)));
                    break;
                case "action_cancel":
                    break;
                default:
                    return;
            }

            // Every handled action cancels the notification it came from.
            notificationManager.cancel(intent.getIntExtra("notification_id", 0));
        }
    }
}
