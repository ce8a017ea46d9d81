/*
 * Every logging call goes to logcat first and then through post, which forwards only panel sources
 * and only in developer mode. handleIntent also logs the intent, then turns widget actions into a
 * StartEvent or into the add dialog.
 */
package app.log;

import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;

import app.dialog.DialogHelper;
import app.event.LogEvent;
import app.event.StartEvent;
import app.util.DateUtils;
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

    /**
     * Same as log, but at debug level in logcat; both forward to the panel the same way.
     */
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
     * Opens what a widget started MainActivity for: "app.widget.EDIT_FRAGMENT" opens the edit screen
     * of "event_id"; the add actions open the add dialog with the widget's "list_id" or "date"
     * (yyyyMMdd, given the current time as the bottom bar's add does).
     */
    public static void handleIntent(Intent intent) {
        logIntent(intent);
        // String.valueOf turns a missing action into "null", which matches neither branch, so such
        // an intent is only logged.
        String action = String.valueOf(intent.getAction());
        if (action.equals("app.widget.EDIT_FRAGMENT")) {
            // An unknown id, or an event that no longer exists, loads null, and nothing is
            // started.
            Event event = App.getEventDao().load(intent.getStringExtra("event_id"));
            if (event != null) {
                EventBus.getDefault().post(new StartEvent(EventEditFragment.newInstance(event)));
            }
        } else if (action.contains("CLICK_ADD")) {
            String listId = intent.getStringExtra("list_id");
            String date = intent.getStringExtra("date");
            // The characters of DateUtils.now() after the eighth are appended to the 8-character
            // date; with no list or date extra, the dialog gets null and the empty string.
            DialogHelper.showEventEditDialog(MainActivity.instance,
                    listId == null ? null : App.getDetailedListDao().load(listId),
                    date == null ? "" : date + DateUtils.now().substring(8));
        }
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
