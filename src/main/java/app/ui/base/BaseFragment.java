/*
 * Base fragment with swipe-back support, a presenter created in onCreate, and a CustomDialog used
 * as the loading indicator for start, hideLoading and showError. Two helpers make room for the
 * status bar: one adds its height to a view's top padding, the other sets a view's height to it.
 * The first resume of any subclass calls onLoggedInResume once per process if a user is logged in.
 * openAppSettings opens the system details page for this app.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;

import app.user.UserManager;
import app.cashier.ToastUtils;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.util.MainHandlerHolder;

import me.yokeyword.fragmentation.ISupportFragment;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFragment<P extends BasePresenter> extends SwipeBackFragment implements BaseView {
    public P presenter;
    public CustomDialog dialog;


    /**
     * Adds the status bar height to the existing top padding, so applying it twice pads twice.
     */
    public final void applyStatusBarPadding(View status) {
        //初始化沉浸式
        int paddingLeft = status.getPaddingLeft();
        int paddingTop = status.getPaddingTop();
        int paddingRight = status.getPaddingRight();
        int paddingBottom = status.getPaddingBottom();
        int statusBarHeightId = _mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (statusBarHeightId > 0) {
            statusBarHeight = _mActivity.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        status.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom);

    }

    /**
     * Sizes a spacer view rather than padding it. If the lookup throws, it falls back to 25dp; for
     * example, density 3.0 gives (int)(75.5) = 75 px. If the identifier is simply missing, the
     * height stays 0.
     */
    public final void setStatusBarPlaceholderHeight(View status) {
        ViewGroup.LayoutParams params = status.getLayoutParams();
        Context context = getContext();
        Handler mainHandler = MainHandlerHolder.mainHandler;
        int statusBarHeight = 0;
        try {
            int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);

            }
        } catch (Exception e) {
            e.printStackTrace();
            final float scale = context.getResources().getDisplayMetrics().density;
            statusBarHeight = (int)((25 * scale + 0.5f));

        }

        params.height = statusBarHeight;
        status.setLayoutParams(params);

    }


    public P createPresenter() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public final void start(ISupportFragment toFragment) {

        // Passes a fixed launch mode to the library's start, so callers cannot choose one.
        super.start(toFragment, 2);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * 显示等待框
     */
    @Override
    public void start() {
        // Created once with the dialog_status layout and a light 0.2 dim behind it, then reused.
        if (dialog == null) {
            dialog = new CustomDialog(getContext());
            dialog.layoutId = R.layout.dialog_status;
            dialog.dimAmount = 0.2f;
        }
        dialog.show();
    }

    /**
     * 隐藏等待框
     */
    @Override
    public final void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Separate from BaseActivity.privacyChecked; each class tracks its own first resume.
     */
    public static boolean privacyChecked = false;

    @Override
    public void showError(String message) {
        ToastUtils.show(getContext(), message);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Hook for subclasses, empty by default.
     */
    public void onLoggedInResume() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // If no one is logged in at the first resume, the flag is still set, so later logins do
        // not trigger onLoggedInResume in this process.
        if (!privacyChecked) {
            privacyChecked = true;
            if (UserManager.getInstance().isLoggedIn()) {
                onLoggedInResume();
            }
        }
    }

    /**
     * 跳转到app的权限设置页
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK is added to the intent used to open the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI selects this app's details page in system settings.
        intent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
        startActivity(intent);
    }
}
