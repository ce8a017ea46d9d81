/*
 * Sets up process-wide state at start: moves old SharedPreferences data into MMKV, registers the
 * reminder receiver and a repeating alarm that fires it, opens the greenDAO database, configures
 * analytics, lunar data and notification channels, and disables the MIUI widget providers where
 * they are not supported. Static fields hold the context, the DAO session and the receiver so
 * other classes can reach them without an App instance, which makes them usable only after
 * onCreate. An activity counter tracks started screens, and clearing BaseActivity.privacyChecked
 * when it reaches zero ties that flag to the app being visible.
 */
package com.drasatro.zhiliao;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.DaoMaster;
import com.drasatro.zhiliao.data.greendao.DaoSession;
import com.drasatro.zhiliao.data.greendao.DetailedListDao;
import com.drasatro.zhiliao.data.greendao.EnclosureDao;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.greendao.WidgetBeanDao;
import com.drasatro.zhiliao.data.greendao.ZLDBOpenHelper;
import com.drasatro.zhiliao.feature.miuiwidget.add.MiuiAddProvider;
import com.drasatro.zhiliao.feature.miuiwidget.calendar.MiuiCalendarProvider;
import com.drasatro.zhiliao.feature.miuiwidget.list.MiuiListProvider;
import com.drasatro.zhiliao.receiver.AlarmReceiver;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import app.reminder.NotificationHelper;

import app.ui.base.BaseActivity;

import java.util.List;

import androidx.multidex.MultiDex;

import config.AppConfig;

import app.util.LunarDays;

public class App extends Application {

    public static Context appContext;
    public static DaoSession daoSession;
    /**
     * Number of activities between onStart and onStop; only changed in the lifecycle callbacks,
     * which run on the main thread.
     */
    public int activityCount = 0;
    /**
     * Static so one receiver instance is kept and can be unregistered by reference.
     */
    public static AlarmReceiver alarmReceiver;
    /**
     * Set when the class loads, which happens before onCreate, so it marks process start.
     */
    public static long startTime = System.currentTimeMillis();

    /**
     * queryBroadcastReceivers sees receivers declared in the manifest, not ones registered at
     * runtime, so this reports whether the manifest declares a receiver for the refresh action.
     */
    public static boolean hasRefreshReceiver() {
        Intent intent = new Intent();
        intent.setAction("AlertReceiver_BROADCAST_REFRESH");
        List<ResolveInfo> list = appContext.getPackageManager().queryBroadcastReceivers(intent, 0);
        return !(list == null || list.isEmpty());
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before any class from a secondary dex is loaded, so it runs
        // here, ahead of onCreate.
        MultiDex.install(this);
        // A host that creates the manifest's receivers before onCreate (as Robolectric does) finds
        // a context here; onCreate replaces it with the application context.
        appContext = base;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // MMKV has to be initialized before defaultMMKV is used below.
        MMKV.initialize(this);
        final SharedPreferences preferences = appContext.getSharedPreferences("zltodo", Context.MODE_PRIVATE);
        // One-time migration: after the import the old file is cleared, so later starts find it
        // empty and skip this.
        if (preferences.getAll().size() > 0) {
            MMKV.defaultMMKV().importFromSharedPreferences(preferences);
            preferences.edit().clear().apply();
        }
        // Marked as checked at start; the lifecycle callback below sets it false again once no
        // activity is started.
        BaseActivity.privacyChecked = true;
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();
        }
        if (hasRefreshReceiver()) {
            if (alarmReceiver != null) {
                try {
                    if (hasRefreshReceiver()) {
                        // unregisterReceiver throws if this instance was not registered in the
                        // process; the catch lets start-up continue.
                        appContext.unregisterReceiver(alarmReceiver);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // From Android 14 a receiver registered at runtime for the app's own broadcast must say
        // that it isn't exported, or registerReceiver throws.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(alarmReceiver, new IntentFilter("AlertReceiver_BROADCAST_REFRESH"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(alarmReceiver, new IntentFilter("AlertReceiver_BROADCAST_REFRESH"));
        }
        // Sends that broadcast about once a minute, also with no screen showing, so due reminders
        // are checked; each start sets the same alarm again, replacing it.
        int alarmFlags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // setPackage keeps the broadcast inside this app, which lets it reach the receiver
        // registered as not exported.
        PendingIntent refresh = PendingIntent.getBroadcast(appContext, 0, new Intent("AlertReceiver_BROADCAST_REFRESH").setPackage(getPackageName()), alarmFlags);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, refresh);

        // The swipe-back manager registers itself as a lifecycle callback only once.
        QMUISwipeBackActivityManager.init(this);
        // One session per process over a writable zltodo.db; the static DAO getters below all go
        // through it, so they must not be called before onCreate.
        daoSession = new DaoMaster(
                new ZLDBOpenHelper(
                        this,
                        "zltodo.db"
                ).getWritableDatabase()
        ).newSession();
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        UMConfigure.setLogEnabled(AppConfig.isDeveloperMode());
        LunarDays.init();

        // Notification channels exist only from Android 8.0; creating an existing channel again is
        // allowed, so this runs on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel("reminder", "定时提醒");
            NotificationHelper.createChannel("daily_reminder", "每日提醒");
        }

        // Asks the MIUI widget provider whether widgets are supported; a null bundle or any
        // exception, such as on devices without that provider, leaves isSupport false.
        Uri uri = Uri.parse("content://com.miui.personalassistant.widget.external");
        boolean isSupport = false;
        try {
            Bundle bundle = appContext.getContentResolver()
                    .call(uri, "isMiuiWidgetSupported", null, null);
            if (bundle != null) {
                isSupport = bundle.getBoolean("isMiuiWidgetSupported");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isSupport) {
            ComponentName componentName = new ComponentName(appContext, MiuiAddProvider.class);
            // 2 is COMPONENT_ENABLED_STATE_DISABLED and 1 is DONT_KILL_APP, so the widget provider
            // is turned off without stopping the running app.
            appContext.getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
            ComponentName componentName2 = new ComponentName(appContext, MiuiListProvider.class);
            appContext.getPackageManager().setComponentEnabledSetting(componentName2, 2, 1);
            ComponentName componentName3 = new ComponentName(appContext, MiuiCalendarProvider.class);
            appContext.getPackageManager().setComponentEnabledSetting(componentName3, 2, 1);
        }

        // Counts started minus stopped activities. Example: A starts (1), B starts (2), A stops
        // (1), B stops (0); at 0 privacyChecked is cleared, so the next screen shown finds it
        // unset.
        App.this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    BaseActivity.privacyChecked = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Each getter clears the session's identity cache first, so queries load entities fresh from
     * the database instead of returning objects cached earlier.
     */
    public static ChildEventDao getChildEventDao() {
        daoSession.clear();
        return daoSession.getChildEventDao();
    }

    public static DetailedListDao getDetailedListDao() {
        daoSession.clear();
        return daoSession.getDetailedListDao();
    }

    public static EnclosureDao getEnclosureDao() {
        daoSession.clear();
        return daoSession.getEnclosureDao();
    }

    public static EventDao getEventDao() {
        daoSession.clear();
        return daoSession.getEventDao();
    }

    public static RemindDao getRemindDao() {
        daoSession.clear();
        return daoSession.getRemindDao();
    }

    public static WidgetBeanDao getWidgetBeanDao() {
        daoSession.clear();
        return daoSession.getWidgetBeanDao();
    }
}
