/*
 * Hosts the app's single-activity screen: it applies the saved theme, registers for EventBus
 * events, shows a privacy dialog on first run and then loads either the guide or the main
 * fragment. In developer mode it also runs a debug panel whose log list switches between several
 * in-memory buffers, with a text filter and a draggable floating logo. LogEvent messages arrive
 * through onEvent and go either straight into the visible adapter or into their buffer. Other
 * events toggle the panel, show or hide the floating logo, start fragments or recreate the
 * activity after a theme change.
 */
package com.drasatro.zhiliao;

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

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasatro.zhiliao.data.model.IPrintHtml;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;

import config.AppConfig;

import app.event.FloatWindowEvent;
import app.event.LogEvent;
import app.event.ThemeChangedEvent;
import app.event.RefreshEvent;
import app.event.StartEvent;
import app.event.ToggleDebugEvent;

import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.MoveType;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import listener.LogoClickListener;

import app.log.Logger;

import logger.LogAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.util.KeyValueStore;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import devmode.FloatWindowCheckListener;

import app.sync.SyncHolder;
import app.sync.SyncManager;

import app.dialog.PrivacyDialog;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import app.ui.base.DensityUtils;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set to the newest instance in onCreate and never cleared here.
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
    /**
     * Both adapters exist only in developer mode, where initDebugPanel creates them around
     * syncLogs, so the sync buffer is what the panel shows first.
     */
    public LogAdapter loggerAdapter;
    public LogAdapter searchAdapter;

    /**
     * onEvent compares loggerAdapter.getData() with these lists by reference to find the visible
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
     * NEW_TASK lets a non-activity context start this screen, and together with MULTIPLE_TASK each
     * start may open a separate task instead of reusing one.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * Builds and registers the floating logo only when none exists yet; otherwise it shows the
     * registered one.
     */
    public final void showFloatWindow() {
        // The view and its click listener are built on every call, even when an existing window is
        // only shown again.
        ImageView iv = new ImageView(getApplicationContext());
        iv.setImageResource(R.mipmap.ic_about_logo);
        iv.setOnClickListener(new LogoClickListener());
        // 45 dp in pixels for this screen, used for the size and the position.
        int size = DensityUtils.dp2px(this, 45);

        if (FloatWindow.get("MainActivity") == null) {
            // The tag is the registry key, and a second registration under "MainActivity" throws.
            FloatWindow.with(getApplicationContext())
                    .setView(iv)
                    .setWidth(size)
                    .setHeight(size)
                    .setX(size)
                    .setY(size)
                    .setDesktopShow(false)
                    .setMoveType(MoveType.slide, 0, 0)
                    .setMoveStyle(500L, new AccelerateInterpolator())
                    .setTag("MainActivity")
                    .build();
        } else {
            FloatWindow.get("MainActivity").show();
        }
    }

    /**
     * onCreate binds the views itself with ButterKnife.bind right after setContentView, once the
     * layout's views exist.
     */
    @Override
    public final boolean shouldBindButterKnife() {
        return false;
    }

    /**
     * Run from onCreate and again on every RefreshEvent; each run makes new adapters around
     * syncLogs, so a refresh puts the panel back on the sync buffer.
     */
    public final void initDebugPanel() {
        if (AppConfig.isDeveloperMode()) {
            mRvLogger.setItemAnimator(null);
            loggerAdapter = new LogAdapter(syncLogs);
            mRvLogger.setAdapter(loggerAdapter);
            mRvSearch.setItemAnimator(null);
            searchAdapter = new LogAdapter(syncLogs);
            mRvSearch.setAdapter(searchAdapter);

            mIvAlwaysDonw = findViewById(R.id.iv_always_down);
            // The selected state is the follow-newest flag: onEvent scrolls to the last index only
            // while it is selected.
            mIvAlwaysDonw.setOnClickListener(v -> mIvAlwaysDonw.setSelected(!mIvAlwaysDonw.isSelected()));


            // Tapping any log line turns the follow-newest flag off, so new lines stop pulling the
            // list away from what is being read.
            loggerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    mIvAlwaysDonw.setSelected(false);
                }
            });

            findViewById(R.id.iv_back_up).setOnClickListener(v -> mRvLogger.scrollToPosition(0));

            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    mRvSearch.setVisibility(View.GONE);
                    mRvLogger.setVisibility(View.VISIBLE);
                    // indexOf matches by equality, so when the same message appears twice, the
                    // list scrolls to the first copy.
                    int y = loggerAdapter.getData().indexOf(searchAdapter.getItem(i));
                    mRvLogger.scrollToPosition(y);
                }
            });

            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The filter is a case-insensitive substring match over the visible buffer;
                    // for example "err" matches "Network ERROR". Empty entries are skipped, and an
                    // emptied box brings the full list back.
                    if (TextUtils.isEmpty(s.toString())) {
                        mRvSearch.setVisibility(View.GONE);
                        mRvLogger.setVisibility(View.VISIBLE);
                    } else {
                        mRvSearch.setVisibility(View.VISIBLE);
                        mRvLogger.setVisibility(View.GONE);
                        List logs = new ArrayList();
                        for (int i = 0; i < loggerAdapter.getData().size(); i++) {
                            String item = loggerAdapter.getData().get(i);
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

            // These three tabs show their live buffer without scrolling; the tabs below go through
            // appendLogs and jump to the end.
            findViewById(R.id.tv_sync_logger)
                .setOnClickListener(v -> loggerAdapter.setNewData(syncLogs));

            findViewById(R.id.tv_keep_alive)
                .setOnClickListener(v -> loggerAdapter.setNewData(keepAliveLogs));

            findViewById(R.id.tv_network)
                .setOnClickListener(v -> loggerAdapter.setNewData(networkLogs));

            // These buffers are filled by convertToHtml; until it has run for one of them, its tab
            // shows an empty list.
            findViewById(R.id.tv_detailed_list).setOnClickListener(v -> appendLogs(detailedListLogs));

            findViewById(R.id.tv_event).setOnClickListener(v -> appendLogs(eventLogs));

            findViewById(R.id.tv_chile_event).setOnClickListener(v -> appendLogs(childEventLogs));

            findViewById(R.id.tv_enclosure).setOnClickListener(v -> appendLogs(enclosureLogs));

            findViewById(R.id.tv_remind).setOnClickListener(v -> appendLogs(remindLogs));

            // Clears loggerAdapter.getData() in place, so when that is one of the buffers above,
            // its contents are gone too.
            findViewById(R.id.tv_clear).setOnClickListener(v -> {
                loggerAdapter.getData().clear();
                loggerAdapter.notifyDataSetChanged();
            });

            // Overlays need the draw-over-apps permission from API 23 on; below that, no floating
            // logo is shown here.
            if ((VERSION.SDK_INT >= VERSION_CODES.M && Settings.canDrawOverlays(this))) {
                showFloatWindow();
            }
        } else {
            // Outside debug mode the panel is hidden, and so is any registered floating window.
            mDebugPanel.setVisibility(View.GONE);
            IFloatWindow controller = FloatWindow.get("MainActivity");
            if (controller != null) {
                controller.hide();
            }
        }
    }

    /**
     * Shows the list, then scrolls to its last index; an empty list gives -1.
     */
    public final void appendLogs(ArrayList logs) {
        // BaseQuickAdapter keeps the passed list as its data, which is what lets onEvent recognise
        // the visible buffer by reference; 5 entries scroll to index 4.
        loggerAdapter.setNewData(logs);
        mRvLogger.scrollToPosition(loggerAdapter.getData().size() - 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled as the overlay permission result. It assumes
        // SyncHolder.listener is a FloatWindowCheckListener, otherwise the cast throws.
        // The switch and the broadcast FloatWindowEvent follow the actual grant state.
        if (requestCode == 0) {
            // Before API 23 this branch always reports the overlay as off.
            if (VERSION.SDK_INT >= VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                ((FloatWindowCheckListener) SyncHolder.listener).owner
                    .mSwFlatWindow.setChecked(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FloatWindowEvent(true));
            } else {
                ((FloatWindowCheckListener) SyncHolder.listener).owner
                    .mSwFlatWindow.setChecked(false);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FloatWindowEvent(false));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Logger.log("logcat", "miiui@ eventId  " + 11111);

        // Stored values 0 to 7 pick a colour style; any other value falls back to the default.
        // setTheme runs before setContentView so the layout inflates with that theme.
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

        // Registering an already registered subscriber makes EventBus throw, so the check covers
        // any second pass through onCreate while still registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // On a first launch the guide comes first; it opens the main screen when done or skipped.
        final BaseFragment root;
        if ((boolean) KeyValueStore.getValue("sfirst_install_lottie", false)) {
            root = new MainFragment();
        } else {
            root = new GuidanceFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("first", true);
            root.setArguments(bundle);
        }
        if ((boolean) KeyValueStore.getValue("first_install_agreement", false)) {
            // After recreation the fragment manager restores the existing fragments, so loading
            // the root again would stack a duplicate.
            if (savedInstanceState == null) {
                loadRootFragment(R.id.fl_container, root);
            }
        } else {
            // Nothing loads until the privacy terms are agreed; declining finishes the activity.
            CustomDialog dialog = new CustomDialog(this);
            dialog.layoutId = R.layout.dialog_privacy;
            dialog.dimAmount = 0.2f;
            dialog.margin = 40;
            dialog.cancelable = false;
            dialog.convertListener = new PrivacyDialog(this, () -> {
                KeyValueStore.putValue("first_install_agreement", true);
                loadRootFragment(R.id.fl_container, root);
            });
            dialog.show();
        }

        initDebugPanel();
    }

    // Sticky, so a request posted while this screen was still starting opens once it registers.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(StartEvent event) {
        // Removing the sticky copy stops the same fragment from being started again when the
        // activity registers after a recreate.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        start(event.fragment, 2);
    }

    /**
     * Rebuilds the panel, which also re-reads the developer-mode flag and shows or hides the panel
     * and the logo to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        initDebugPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogEvent logs) {
        Logger.log("MainActivity", "event log:" + logs.msg);
        // 如果收到的log 跟当前显示列表的来源相同，则显示
        if (logs.type.equals("Sync")) {
            if (loggerAdapter.getData() == syncLogs) {
                // When the buffer is on screen, addData appends to that same list object, so
                // adding to the buffer as well would store the line twice.
                loggerAdapter.addData(logs.msg);
                if (!mIvAlwaysDonw.isSelected()){
                  return;
                }
                mRvLogger.scrollToPosition(loggerAdapter.getData().size() - 1);
                return;
            }
            // Off-screen buffers grow silently and show their lines the next time their tab is
            // chosen.
            syncLogs.add(logs.msg);
        } else if (logs.type.equals("KeepAlive")) {
            if (loggerAdapter.getData() == keepAliveLogs) {
                loggerAdapter.addData(logs.msg);
                if (!mIvAlwaysDonw.isSelected()){
                   return;
                }
                mRvLogger.scrollToPosition(loggerAdapter.getData().size() - 1);
                return;
            }
            keepAliveLogs.add(logs.msg);
        } else if (logs.type.equals("Network")) {
            if (loggerAdapter.getData() == networkLogs) {
                loggerAdapter.addData(logs.msg);
                if (!mIvAlwaysDonw.isSelected()){
                     return;
                }
                mRvLogger.scrollToPosition(loggerAdapter.getData().size() - 1);
                return;
            }
            networkLogs.add(logs.msg);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Any sync still in progress is stopped together with the screen.
        SyncManager.getInstance().cancelRunning();
    }

    /**
     * Empties pendingLogs and refills it with the HTML text of every IPrintHtml entry in list,
     * skipping all other entries, then shows it scrolled to the end. For example three items of
     * which two are IPrintHtml leave two lines.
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
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("MainActivity", "onPermissionsGranted");
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e("MainActivity", "onPermissionsDenied");
        // Request code 10001 or 10002 selects which permission is named in the message; any other
        // code inserts an empty name.
        String message = String.format("如果不打开%s权限则无法使用该功能,点击确定去打开权限",
            requestCode == 10001 ? "【读取手机存储】" :
                requestCode == 10002 ? "【拍照权限】" : "");
        // Opens the app settings screen through EasyPermissions' holder activity.
        new AppSettingsDialog.Builder(this)
            .setThemeResId(R.style.Theme_MaterialComponents_Light_Dialog)
            .setRationale(message)
            .setTitle("权限已经被您拒绝")
            .setRequestCode(10001)
            .build()
            .show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls onPermissionsGranted and onPermissionsDenied and, only when every requested
        // permission was granted, the methods annotated @AfterPermissionGranted(requestCode).
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the new intent; it does not change the fragment shown.
        Logger.logIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the light status bar mode comes back each time the screen
        // becomes visible.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleDebugEvent event) {
        // Only visibility is flipped; in non-developer mode the panel can appear with no adapters
        // attached.
        mDebugPanel.setVisibility(mDebugPanel.getVisibility() == View.VISIBLE ?
            View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatWindowEvent event) {
        // Enabling shows or builds the logo without checking the overlay permission, and disabling
        // only hides it, keeping it registered for a later show.
        if (event.enabled) {
            showFloatWindow();
        } else {
            IFloatWindow controller = FloatWindow.get("MainActivity");
            if (controller != null) {
                controller.hide();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeChangedEvent event) {
        // recreate runs onCreate again, which reads the stored theme value and applies the new
        // style.
        recreate();
    }


}
