package com.drasatro.zhiliao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasatro.zhiliao.data.model.IPrintHtml;

import config.AppConfig;

import event.FloatWindowEvent;
import event.LogEvent;
import event.RecreateEvent;
import event.RefreshEvent;
import event.StartEvent;
import event.ToggleDebugEvent;

import g9.f_2;
import g9.g_2;

import gb.j;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.LogoClickListener;

import log.Logger;

import logger.LogAdapter;

import main.MainFragment;

import nb.a_2;
import nb.b_2;
import nb.c_2;

import org.greenrobot.eventbus.ThreadMode;

import app.util.KeyValueStore;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import settings.SettingsFragment;

import app.sync.SyncHolder;
import sync.SyncManager;

import app.ui.base.BaseActivity;

import util.ActivityHelper;
import util.DensityUtils;

/**
 * Hosts the root fragment and the debug log panel, and subscribes itself to the event bus for the
 * onEvent handlers below.
 */
public class MainActivity extends BaseActivity implements c_2 {

    /**
     * Points at the most recently created instance; onDestroy here leaves it set.
     */
    public static MainActivity instance;
    @BindView(R.id.debugPanel)
    public View mDebugPanel;
    @BindView(R.id.rvLogger)
    public RecyclerView mRvLogger;
    @BindView(R.id.rvSearch)
    public RecyclerView mRvSearch;
    @BindView(R.id.iv_always_down)
    public ImageView mIvAlwaysDonw;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    public LogAdapter loggerAdapter;
    public LogAdapter searchAdapter;

    /**
     * onEvent compares loggerAdapter.data with these lists by reference to find the visible
     * buffer, so they must stay the same list objects rather than be reassigned.
     */
    public ArrayList networkLogs = new ArrayList<>();
    public ArrayList keepAliveLogs = new ArrayList<>();
    public ArrayList syncLogs = new ArrayList<>();
    public ArrayList detailedListLogs = new ArrayList<>();
    public ArrayList eventLogs = new ArrayList<>();
    public ArrayList childEventLogs = new ArrayList<>();
    public ArrayList enclosureLogs = new ArrayList<>();
    public ArrayList remindLogs = new ArrayList<>();

    /**
     * NEW_TASK allows starting from a non-Activity context, and together with MULTIPLE_TASK a new
     * task is created each time instead of reusing an existing one.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * Builds and registers the floating logo only when none exists yet; otherwise it calls b() on
     * the registered one.
     */
    public final void showFloatWindow() {
        ImageView iv = new ImageView(getApplicationContext());
        iv.setImageResource(R.mipmap.ic_about_logo);
        iv.setOnClickListener(new LogoClickListener());
        // 45 dp in pixels for this screen, used for all four size fields.
        int size = DensityUtils.dp2px(this, 45);

        if (g9.e.a() == null) {
            g9.e.a_2 builder = new g9.e.a_2(getApplicationContext());
            // The tag is the registry key, and a second registration under "MainActivity" throws
            // below.
            builder.l = "MainActivity";
            builder.b = iv;
            builder.c = size;
            builder.d = size;
            builder.e = size;
            builder.f = size;
            builder.m = false;
            builder.g = 3;
            builder.h = 0;
            builder.i = 0;
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            builder.j = 500L;
            builder.k = interpolator;
            // each float window is registered once under its tag
            if (g9.e.a == null) {
                g9.e.a = new HashMap<>();
            }
            if (g9.e.a.containsKey(builder.l)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (builder.b == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // Created only after both checks pass, so a failed check leaves the registry
            // unchanged.
            g_2 floatWindow = new g_2(builder);
            g9.e.a.put(builder.l, floatWindow);
        } else {
            g9.e.a().b();
        }
    }

    @Override
    public final boolean useDefaultSetup() {
        return false;
    }

    /**
     * Also runs on every RefreshEvent, so each call installs fresh adapters that start out showing
     * syncLogs.
     */
    public final void initDebugPanel() {
        if (AppConfig.isDebugMode()) {
            mRvLogger.setItemAnimator(null);
            loggerAdapter = new LogAdapter(syncLogs);
            mRvLogger.setAdapter(loggerAdapter);
            mRvSearch.setItemAnimator(null);
            searchAdapter = new LogAdapter(syncLogs);
            mRvSearch.setAdapter(searchAdapter);

            mIvAlwaysDonw = findViewById(R.id.iv_always_down);
            // The selected state is the follow-newest flag: onEvent passes the last index to h0
            // only while it is selected.
            mIvAlwaysDonw.setOnClickListener(v -> mIvAlwaysDonw.setSelected(!mIvAlwaysDonw.isSelected()));


            // Tapping a log line turns following off so new lines do not move the list away from
            // it.
            loggerAdapter.onItemClickListener = new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    mIvAlwaysDonw.setSelected(false);
                }
            };

            findViewById(R.id.iv_back_up).setOnClickListener(v -> mRvLogger.h0(0));

            searchAdapter.onItemClickListener = new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    mRvSearch.setVisibility(View.GONE);
                    mRvLogger.setVisibility(View.VISIBLE);
                    // Matched by equality, so when lines repeat the first occurrence is used.
                    int y = loggerAdapter.data.indexOf(searchAdapter.getItem(i));
                    mRvLogger.h0(y);
                }
            };

            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty query restores the full list. Otherwise the match is a
                    // case-insensitive substring test, and empty items are skipped.
                    if (TextUtils.isEmpty(s.toString())) {
                        mRvSearch.setVisibility(View.GONE);
                        mRvLogger.setVisibility(View.VISIBLE);
                    } else {
                        mRvSearch.setVisibility(View.VISIBLE);
                        mRvLogger.setVisibility(View.GONE);
                        // Results go into a new list so the buffer shown by loggerAdapter is not
                        // altered.
                        List logs = new ArrayList();
                        for (int i = 0; i < loggerAdapter.data.size(); i++) {
                            String item = loggerAdapter.data.get(i);
                            if (TextUtils.isEmpty(item))
                                continue;
                            if (item.toLowerCase().contains(s.toString().toLowerCase())) {
                                logs.add(item);
                            }
                        }
                        searchAdapter.setNewData(logs);
                    }
                }
            });

            // These three tabs show the live buffers that onEvent keeps extending; the tabs below
            // go through appendLogs.
            findViewById(R.id.tv_sync_logger)
                .setOnClickListener(v -> loggerAdapter.setNewData(syncLogs));

            findViewById(R.id.tv_keep_alive)
                .setOnClickListener(v -> loggerAdapter.setNewData(keepAliveLogs));

            findViewById(R.id.tv_network)
                .setOnClickListener(v -> loggerAdapter.setNewData(networkLogs));

            findViewById(R.id.tv_detailed_list).setOnClickListener(v -> appendLogs(detailedListLogs));

            findViewById(R.id.tv_event).setOnClickListener(v -> appendLogs(eventLogs));

            findViewById(R.id.tv_chile_event).setOnClickListener(v -> appendLogs(childEventLogs));

            findViewById(R.id.tv_enclosure).setOnClickListener(v -> appendLogs(enclosureLogs));

            findViewById(R.id.tv_remind).setOnClickListener(v -> appendLogs(remindLogs));

            // Clears loggerAdapter.data in place, so when that is one of the buffers above, its
            // contents are gone too.
            findViewById(R.id.tv_clear).setOnClickListener(v -> {
                loggerAdapter.data.clear();
                loggerAdapter.notifyDataSetChanged();
            });

            // Settings.canDrawOverlays exists only from API 23, so below that the floating window
            // is never shown here.
            if ((VERSION.SDK_INT >= VERSION_CODES.M && Settings.canDrawOverlays(this))) {
                showFloatWindow();
            }
        } else {
            // Outside debug mode the panel is hidden, and a() is called on any registered floating
            // window.
            mDebugPanel.setVisibility(View.GONE);
            f_2 controller = g9.e.a();
            if (controller != null) {
                controller.a();
            }
        }
    }

    /**
     * Shows the list, then passes its last index to h0; an empty list gives -1.
     */
    public final void appendLogs(ArrayList logs) {
        loggerAdapter.setNewData(logs);
        mRvLogger.h0(loggerAdapter.data.size() - 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled as the overlay permission result. It assumes
        // SyncHolder.listener is a SettingsFragment.FlatWindowListener, otherwise the cast throws.
        // The switch and the broadcast FloatWindowEvent follow the actual grant state.
        if (requestCode == 0) {
            if (VERSION.SDK_INT >= VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                ((SettingsFragment.FlatWindowListener) SyncHolder.listener).owner
                    .binding.mSwFlatWindow.setChecked(true);
                gb.c_2.b().e(new FloatWindowEvent(true));
            } else {
                ((SettingsFragment.FlatWindowListener) SyncHolder.listener).owner
                    .binding.mSwFlatWindow.setChecked(false);
                gb.c_2.b().e(new FloatWindowEvent(false));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Logger.log("logcat", "miiui@ eventId  " + 11111);

        // Values 0 to 7 pick a theme, and any other stored value falls back to ThemeDefault.
        // setTheme has to run before setContentView inflates the views.
        int currentTheme = (Integer) KeyValueStore.getValue("theme", 0);
        int theme;
        switch (currentTheme) {
            case 0:
            default:
                theme = R.style.ThemeDefault;
                break;
            case 1:
                theme = R.style.ThemePurple;
                break;
            case 2:
                theme = R.style.ThemeOrange;
                break;
            case 3:
                theme = R.style.ThemeGreen;
                break;
            case 4:
                theme = R.style.ThemeBlue;
                break;
            case 5:
                theme = R.style.ThemePink;
                break;
            case 6:
                theme = R.style.ThemeRed;
                break;
            case 7:
                theme = R.style.ThemePurpleRed;
                break;
        }
        setTheme(theme);

        // Registers only if this is not yet in b_4, checked while holding the bus's own monitor.
        gb.c_2 eventBus = gb.c_2.b();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.b_4.containsKey(this);
        }
        if (!registered) {
            gb.c_2.b().i(this);
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // After a recreate the fragment manager restores the existing fragment, and adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, new MainFragment());
        }

        // Must follow ButterKnife.bind because it uses the bound views.
        initDebugPanel();
    }

    @j(threadMode = ThreadMode.MAIN)
    public void onEvent(StartEvent event) {
        start(event.fragment, 2);
    }

    @j(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        initDebugPanel();
    }

    /**
     * Routes by type; the type must be non-null. When the target buffer is on screen, the line
     * goes through the adapter so the view updates. Otherwise it is appended to the buffer
     * directly. Types other than these three are dropped.
     */
    @j(threadMode = ThreadMode.MAIN)
    public void onEvent(LogEvent logs) {
        Logger.log("MainActivity", "event log:" + logs.msg);
        // 如果收到的log 跟当前显示列表的来源相同，则显示
        if (logs.type.equals("Sync")) {
            if (loggerAdapter.data == syncLogs) {
                loggerAdapter.addData(logs.msg);
                if (!mIvAlwaysDonw.isSelected()){
                  return;
                }
                mRvLogger.h0(loggerAdapter.data.size() - 1);
                return;
            }
            syncLogs.add(logs.msg);
        } else if (logs.type.equals("KeepAlive")) {
            if (loggerAdapter.data == keepAliveLogs) {
                loggerAdapter.addData(logs.msg);
                if (!mIvAlwaysDonw.isSelected()){
                   return;
                }
                mRvLogger.h0(loggerAdapter.data.size() - 1);
                return;
            }
            keepAliveLogs.add(logs.msg);
        } else if (logs.type.equals("Network")) {
            if (loggerAdapter.data == networkLogs) {
                loggerAdapter.addData(logs.msg);
                if (!mIvAlwaysDonw.isSelected()){
                     return;
                }
                mRvLogger.h0(loggerAdapter.data.size() - 1);
                return;
            }
            networkLogs.add(logs.msg);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        gb.c_2.b().k(this);
        SyncManager.getInstance().cancelRunning();
    }

    /**
     * Replaces the contents of pendingLogs with the HTML of each IPrintHtml element, skips all
     * other elements, then shows the result.
     */
    public final void convertToHtml(ArrayList pendingLogs, List list) {
        pendingLogs.clear();
        for (int i = 0; i < list.size(); i++) {
            Object t = list.get(i);
            if (t instanceof IPrintHtml) {
                pendingLogs.add(((IPrintHtml) t).toHtmlString());
            }
        }
        appendLogs(pendingLogs);
    }



    @Override
    public final void i() {
        Log.e("MainActivity", "onPermissionsGranted");
    }

    @Override
    public final void k(int requestCode) {
        Log.e("MainActivity", "onPermissionsDenied");
        // Only 10001 and 10002 get a permission label, and any other code leaves the label empty
        // inside the sentence.
        String message = String.format("如果不打开%s权限则无法使用该功能,点击确定去打开权限",
            requestCode == 10001 ? "【读取手机存储】" :
                requestCode == 10002 ? "【拍照权限】" : "");
        b_2 dialog = new b_2(this, R.style.Theme_MaterialComponents_Light_Dialog,
            TextUtils.isEmpty(message) ? getString(R.string.rationale_ask_again) : message,
            TextUtils.isEmpty("权限已经被您拒绝") ? getString(R.string.title_settings_dialog) : "权限已经被您拒绝",
            TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null,
            TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null,
            10001);

        // open the app settings screen through the holder activity
        Intent intent = new Intent(dialog.i, AppSettingsDialogHolderActivity.class);
        intent.putExtra("extra_app_settings", dialog);
        Object host = dialog.h;
        // If the host is neither an Activity nor a Fragment, nothing is started.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, dialog.f);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, dialog.f);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Object[] receivers = {this};
        ArrayList granted = new ArrayList<>();
        ArrayList denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // 0 is PackageManager.PERMISSION_GRANTED, and any other result counts as denied. An
            // empty permissions array leaves both lists empty, so no callback runs.
            if (grantResults[i] == 0) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        for (Object receiver : receivers) {
            if (!granted.isEmpty() && receiver instanceof c_2) {
                ((c_2) receiver).i();
            }
            if (!denied.isEmpty() && receiver instanceof c_2) {
                ((c_2) receiver).k(requestCode);
            }
            // Annotated methods run only when every requested permission was granted.
            if (!granted.isEmpty() && denied.isEmpty()) {
                // run the methods annotated for this request code, walking up the class hierarchy
                Class clazz = receiver.getClass();
                boolean generated;
                // A subclass whose name ends in "_" and that implements HasViews is a generated
                // one, so the search starts at its superclass. Without that library on the
                // classpath, no class counts as generated.
                if (receiver.getClass().getSimpleName().endsWith("_")) {
                    try {
                        generated = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
                    } catch (ClassNotFoundException e) {
                        generated = false;
                    }
                } else {
                    generated = false;
                }
                if (generated) {
                    clazz = clazz.getSuperclass();
                }
                // The whole hierarchy is searched, and every method annotated with this request
                // code runs, including ones declared in superclasses.
                while (clazz != null) {
                    for (Method method : clazz.getDeclaredMethods()) {
                        a_2 annotation = method.getAnnotation(a_2.class);
                        if (annotation != null && annotation.value() == requestCode) {
                            // Only parameterless methods may carry the annotation; one with
                            // parameters makes this throw.
                            if (method.getParameterTypes().length > 0) {
                                throw new RuntimeException("Cannot execute method " + method.getName()
                                    + " because it is non-void method and/or has input parameters.");
                            }
                            // setAccessible lets private methods run. Invocation failures are
                            // logged and not rethrown.
                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                method.invoke(receiver);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                            }
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ActivityHelper.onActivityStart(this);
    }

    @j(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleDebugEvent event) {
        mDebugPanel.setVisibility(mDebugPanel.getVisibility() == View.VISIBLE ?
            View.GONE : View.VISIBLE);
    }

    @j(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatWindowEvent event) {
        if (event.enabled) {
            showFloatWindow();
        } else {
            f_2 controller = g9.e.a();
            if (controller != null) {
                controller.a();
            }
        }
    }

    @j(threadMode = ThreadMode.MAIN)
    public void onEvent(RecreateEvent event) {
        // onCreate runs again and picks up the stored theme.
        recreate();
    }


}
