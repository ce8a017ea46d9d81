/*
 * Base for screens paired with a presenter. onCreate builds the presenter, sets the layout and
 * binds it if asked, makes the status bar transparent with content drawn beneath it, and then
 * calls initViews. start, hideLoading and showError share one lazily made ProgressDialog. On the
 * first resume in the process, a logged-in user gets an email-changed event, a sync start and
 * possibly the privacy password screen; otherwise a page event is posted.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.setting.PersonalDetailActivity;
import com.umeng.analytics.MobclickAgent;

import app.user.UserManager;
import app.cashier.ToastUtils;
import app.dialog.DialogHelper;
import app.event.EmailChangedEvent;
import app.event.ShowPageEvent;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.sync.SyncManager;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Subclasses override getLayoutId, createPresenter and initViews; presenter stays null unless
 * createPresenter is overridden.
 */
@SuppressLint("Registered")
public class BaseActivity<P extends BasePresenter> extends SupportActivity implements BaseView {
    /**
     * This flag is static, so every activity built on this class shares it. onResume sets it on
     * the first resume and nothing here clears it, so that block runs once per process.
     */
    public static boolean privacyChecked = false;
    public ProgressDialog progressDialog;

    public P presenter;

    /**
     * Set only when shouldBindButterKnife allowed binding; onDestroy releases it.
     */
    public Unbinder unbinder;


    /**
     * 沉浸式
     */

    public void initStateBar(View view) {
        //初始化沉浸式
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        // Looks up the platform's status bar height in pixels so the view's content can clear the
        // bar it is drawn under.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height","dimen","android");
        int statusBarHeight = -1;
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // The height is added to the view's current top padding, so calling this twice on one view
        // pads it twice.
        view.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom);
    }

    public void initViews() {
    }

    /**
     * Only PersonalDetailActivity gets ButterKnife binding; for every other subclass unbinder
     * stays null.
     */
    public boolean shouldBindButterKnife() {
        if (this instanceof PersonalDetailActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(App.appContext, message);
        // An error also dismisses the loading dialog, ending any wait shown by start().
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public P createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first, so initViews at the end of onCreate can already use it.
        presenter = createPresenter();
        // -1 is the default meaning "no layout": such activities set no content view and bind
        // nothing.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
            if (shouldBindButterKnife()) {
                unbinder = ButterKnife.bind(this);
            }
        }

        final Window window = getWindow();
        //// 透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing the translucent flag and asking to draw system bar backgrounds lets
        // setStatusBarColor below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int vis = window.getDecorView().getSystemUiVisibility();
        // OR-ing keeps existing visibility flags; these two let content lay out under the status
        // bar, which initStateBar offsets with padding.
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        window.getDecorView().setSystemUiVisibility(vis);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Runs last, after the presenter exists and the layout is set and bound.
        initViews();
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        // Fragments started from this activity use the horizontal slide animator.
        return new DefaultHorizontalAnimator();
    }

    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * 显示等待框
     */
    @Override
    public final void start() {
        // One dialog is created per activity and reused on later calls; hideLoading dismisses the
        // same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    /**
     * 隐藏等待框
     */
    @Override
    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below so the analytics session follows this
        // activity's visibility.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (!privacyChecked) {
            privacyChecked = true;
            // The logged-in branch posts the email event and starts sync before the privacy check.
            if (UserManager.getInstance().isLoggedIn()) {
                User user = UserManager.getInstance().getUser();
                EmailChangedEvent spEvent = new EmailChangedEvent();
                EventBus.getDefault().post(spEvent);
                SyncManager.getInstance().start();
                // A non-empty privacy password means the privacy password fragment must be shown.
                if (!TextUtils.isEmpty(user.getPrivacyPwd())) {
                    // The isShowing check stops a second password fragment from being stacked over
                    // one already open.
                    if (!PrivacyPwdFragment.isShowing) {
                        DialogHelper.dismissAll();
                        // Open dialogs are closed first, then the fragment is started without
                        // hiding the current one.
                        extraTransaction().startDontHideSelf(PrivacyPwdFragment.newInstance(false), 1);
                    }
                }
            } else {
                ShowPageEvent pageEvent = new ShowPageEvent(1);
                EventBus.getDefault().post(pageEvent);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
