package app.log;

import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.event.LogEvent;
import config.AppConfig;

/**
 * The app's log. Every line goes to logcat; in debug mode, lines whose tag is one of the debug
 * panel's sources ("Sync", "KeepAlive", "Network") are also posted as a LogEvent for
 * MainActivity's panel.
 */
public final class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
        post(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        post(tag, msg);
    }

    /**
     * Logs an intent the app was opened or resumed with.
     */
    public static void logIntent(Intent intent) {
        log("Intent", String.valueOf(intent));
    }

    /**
     * MainActivity's panel only exists in debug mode, and its handler drops any other type. The
     * tag check also keeps the handler's own log line from being posted back to it.
     */
    private static void post(String tag, String msg) {
        if (AppConfig.isDeveloperMode() && ("Sync".equals(tag) || "KeepAlive".equals(tag) || "Network".equals(tag))) {
            EventBus.getDefault().post(new LogEvent(tag, msg));
        }
    }
}
