/*
 * Tells the home-screen widget providers to reload by sending each of them an explicit broadcast
 * through the application context.
 */
package app.widget.provider;

import android.content.ComponentName;
import android.content.Intent;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.appwidget.event.AppWidgetEvent;
import com.drasatro.zhiliao.appwidget.schedule.AppWidgetSchedule;

/**
 * Called after local data or its order changed, so the home-screen widgets show it.
 */
public final class WidgetUpdater {
    /**
     * Sends "broadcast.REFRESH_LIST" to the event and schedule widgets, which redraw and reload
     * their lists on it.
     */
    public static void refreshAll() {
        // Each provider gets its own intent, because an explicit component names a single
        // receiver.
        send(AppWidgetEvent.class);
        send(AppWidgetSchedule.class);
    }

    private static void send(Class<?> provider) {
        // The providers act on this exact action string, so a different string leaves the widgets
        // showing old data.
        Intent intent = new Intent("broadcast.REFRESH_LIST");
        // Explicit component, because implicit broadcasts are not delivered to manifest receivers
        // on Android 8 and later.
        intent.setComponent(new ComponentName(App.appContext, provider));
        App.appContext.sendBroadcast(intent);
    }
}
