/*
 * Settings screen that shows the signed-in user's profile, VIP status, privacy-password switch and
 * active daily reminder times, and sends each row tap to another fragment, activity or dialog.
 * Once ButterKnife binds the views in onViewCreated, refreshLoginState fills them from UserManager
 * and then calls updateDailyRemindText, which queries the greenDAO remind table. The fragment is
 * registered with the default EventBus from onViewCreated until onDestroyView, so login,
 * user-change and developer-mode events re-run the same refresh on the main thread. When a privacy
 * password already exists, that row goes through the VersionPresenterImpl built in
 * createPresenter, and its answer arrives in showVersion.
 */
package com.drasatro.zhiliao.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.appwidget.AppWidgetIntroFragment;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.feature.WebActivity;
import com.drasatro.zhiliao.feature.account.AccountFragment;
import com.drasatro.zhiliao.feature.developer.DeveloperFragment;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;
import com.drasatro.zhiliao.feature.opinion.OpinionFragment;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.setting.view.AboutFragment;
import com.drasatro.zhiliao.feature.theme.view.ThemeActivity;
import com.drasatro.zhiliao.feature.vip.VIPFragment;
import com.umeng.analytics.MobclickAgent;

import app.user.UserManager;
import app.network.ApiClient;

import app.ui.base.BaseFragment;

import config.AppConfig;

import app.event.DeveloperModeEvent;
import app.event.EmailChangedEvent;
import app.event.LoginSuccessEvent;
import app.event.UserChangedEvent;

import org.greenrobot.eventbus.Subscribe;

import image.ImageOptions;

import java.util.List;


import app.mvp.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import app.dialog.OnDismissListener;
import app.dialog.RemindDialog;
import app.dialog.DialogHelper;
import popup.RecommendViewBinder;

import app.reminder.RemindRepository;

import app.cashier.ToastUtils;

import app.util.DateUtils;

import version.VersionPresenter;
import version.VersionPresenterImpl;
import version.VersionView;

/**
 * 设置界面
 */

public class SettingFragment extends BaseFragment implements VersionView {


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname; // 昵称
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar; // 头像
    @BindView(R.id.tv_email)
    public TextView mTvEmail; // 邮箱地址
    @BindView(R.id.tv_account)
    public TextView mTvAccount; // 账号
    @BindView(R.id.tv_logout)
    public TextView mTvLogout; // 注销
    @BindView(R.id.tv_login_register)
    public TextView mTvLoginRegister; // 登录/注册
    @BindView(R.id.tv_daily_remind)
    public TextView mTvDailyRemind;

    @BindView(R.id.iv_vip_crown)
    public ImageView mIvVipCrown; // VIP

    @BindView(R.id.ll_advanced_vip)
    public LinearLayout mLlAdvancedVip;  // 进阶VIP布局
    @BindView(R.id.tv_vip)
    public TextView mTvVip; // 普通VIP标题
    @BindView(R.id.tv_vip_deadline)
    public TextView mTvVipDeadline; // vip中获取过期时间
    @BindView(R.id.sw_privacy)
    public Switch mSwPrivacy; // 隐私密码开关

    @BindView(R.id.ll_developer_model)
    public LinearLayout llDeveloperModel; // 开发者模式
    @BindView(R.id.toolbar)
    public View mToolbar; // 顶部toolbar

    /**
     * Used as the empty-list size in updateDailyRemindText: a result count equal to this zero
     * shows the "无" text instead of joined times.
     */
    public static final int INITIAL_VALUE = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
        return attachToSwipeBack(view);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registration happens after ButterKnife.bind so that no subscriber can run against
        // unbound views. It is paired with unregister in onDestroyView, because EventBus throws if
        // the same subscriber is registered twice without an unregister in between.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        applyStatusBarPadding(mToolbar);
        // Only the hidden case is set here. In developer mode the row keeps whatever visibility
        // the layout gives it.
        if (!AppConfig.isDeveloperMode()) {
            llDeveloperModel.setVisibility(View.GONE);
        }
        mTvTitle.setText(getString(R.string.setting));
        refreshLoginState();
        MobclickAgent.onEvent(_mActivity, "setting_count");
    }

    /**
     * 刷新登录状态
     */
    public final void refreshLoginState() {
        // Both branches set the same group of views to opposite visibility, and this method runs
        // again on every login or user-change event. A view added to one branch needs a matching
        // line in the other, or state from the previous user stays on screen.
        if (UserManager.getInstance().isLoggedIn()) {
            mTvEmail.setVisibility(View.VISIBLE);
            mTvAccount.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.VISIBLE);
            mIvVipCrown.setVisibility(View.VISIBLE);
            mTvLoginRegister.setVisibility(View.GONE);
            com.drasatro.zhiliao.data.model.User user = UserManager.getInstance().getUser();
            com.bumptech.glide.Glide.with(getContext())
                    .load(user.getAvatarUrl())
                    .apply(ImageOptions.circle())
                    .into(mIvAvatar);
            mTvNickname.setText(user.getNickname());
            mTvEmail.setText(user.getEmail());
            // The switch reflects only whether a privacy password is stored: TextUtils.isEmpty
            // treats both null and "" as off.
            mSwPrivacy.setChecked(!TextUtils.isEmpty(user.getPrivacyPwd()));
            if (UserManager.isVip()) {
                mLlAdvancedVip.setVisibility(View.VISIBLE);
                // A vipType of 4 or 7 shows a fixed label. Any other VIP type shows the end date
                // from DateUtils.toIsoDate, inserted into the setting_vip_deadline format string.
                if(user.getVipType() == 4){
                    mTvVipDeadline.setText("永久会员");
                } else if(user.getVipType() == 7){
                    mTvVipDeadline.setText("试用会员");
                } else {
                    mTvVipDeadline.setText(String.format(getString(R.string.setting_vip_deadline), DateUtils.toIsoDate(user.getVipEndDate())));
                }
                // VIP users see the advanced layout with a blue crown and no plain VIP title. The
                // non-VIP branch does the reverse and shows a grey crown.
                mTvVip.setVisibility(View.GONE);
                mIvVipCrown.setImageResource(R.mipmap.ic_vip_crown_blue);
            } else {
                mTvVip.setVisibility(View.VISIBLE);
                mLlAdvancedVip.setVisibility(View.GONE);
                mIvVipCrown.setImageResource(R.mipmap.ic_vip_crown_gray);
            }
        } else {
            mTvVip.setVisibility(View.VISIBLE);
            mLlAdvancedVip.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.GONE);
            mTvEmail.setVisibility(View.GONE);
            mTvAccount.setVisibility(View.GONE);
            mIvVipCrown.setVisibility(View.GONE);
            mTvLoginRegister.setVisibility(View.VISIBLE);
            mTvNickname.setText(R.string.setting_not_login);
            // The logged-out branch resets the avatar and the privacy switch explicitly, so a
            // previously loaded user's picture and switch state do not remain after logout.
            mIvAvatar.setImageResource(R.mipmap.ic_avatar_not_login);
            mSwPrivacy.setChecked(false);
        }
        // Called in both branches because RemindRepository.filterByUser ties the reminder query to
        // the user, so the listed times can change on login or logout.
        updateDailyRemindText();
    }

    /**
     * 更新每日提醒文字
     */
    public final void updateDailyRemindText() {
        QueryBuilder<Remind> queryBuilder = App.getRemindDao().queryBuilder();
        queryBuilder = RemindRepository.filterByUser(queryBuilder);
        // Only reminders whose Type and Status both equal 1 are listed. The query runs
        // synchronously on the calling thread.
        List<Remind> dailyRemindList = queryBuilder.where(RemindDao.Properties.Type.eq(1))
                .where(RemindDao.Properties.Status.eq(1))
                .list();
        if (dailyRemindList.size() == INITIAL_VALUE) {
            mTvDailyRemind.setText("无");
        } else {
            // Each reminder time is formatted and joined with a full-width comma. For example, if
            // toHourMinute returned 08:00 and 21:30, the row would read "08:00，21:30".
            String[] time = new String[dailyRemindList.size()];
            for (int i = 0; i < dailyRemindList.size(); i++) {
                time[i] = DateUtils.toHourMinute(dailyRemindList.get(i).getRemindTime());
            }
            mTvDailyRemind.setText(TextUtils.join("，", time));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_account, R.id.rl_account, R.id.tv_vip, R.id.tv_login_register, R.id.ll_advanced_vip
            , R.id.tv_logout, R.id.ll_daily_remind, R.id.ll_personal, R.id.ll_theme, R.id.ll_thirdparty,
              R.id.ll_app_widget,R.id.ll_feedback, R.id.ll_privacy_password, R.id.ll_share, R.id.ll_about, R.id.ll_guidance, R.id.ll_developer_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 账号中心
            case R.id.rl_account:
            // rl_account and tv_account share this handling. Logged-in users open AccountFragment;
            // everyone else is sent to LoginFragment.
            case R.id.tv_account:
                if(UserManager.getInstance().isLoggedIn()) {
                    start(new AccountFragment());
                } else {
                    start(new LoginFragment());
                }
                break;
            // 登录/注册
            case R.id.tv_login_register:
                start(new LoginFragment());
                break;
            // 注销
            case R.id.tv_logout:
                UserManager.getInstance().logout();
                // The user is logged out before navigating. startWithPop removes this settings
                // screen instead of leaving it beneath the login screen.
                startWithPop(new LoginFragment());
                break;
            // 每日提醒
            case R.id.ll_daily_remind: {
                Context context = getContext();
                OnDismissListener callback = new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Re-reads the reminders when the dialog closes, so edits made in the
                        // dialog appear on the row.
                        updateDailyRemindText();
                    }
                };
                CustomDialog dialog = new CustomDialog(context);
                dialog.layoutId = R.layout.dialog_daily_remind;
                dialog.dimAmount = 0.2F;
                dialog.margin = 40;
                dialog.cancelable = false;
                // All dialog fields, including the RemindDialog binder that receives the dismiss
                // callback, are assigned before show().
                dialog.convertListener = new RemindDialog(context, callback);
                dialog.show();
                break;
            }
            // 个人
            case R.id.ll_personal:
                if (UserManager.getInstance().isLoggedIn()) {
                    _mActivity.startActivity(new Intent(_mActivity, PersonalListActivity.class));
                } else {
                    // The personal, privacy-password and feedback rows follow the same pattern:
                    // when not logged in, they show the not-logged-in dialog with a row-specific
                    // message string.
                    DialogHelper.showNotLoginDialog(R.string.login_hint_persion,_mActivity);
                }
                break;
                //开发者模式
            case R.id.ll_developer_model:
                start(new DeveloperFragment());
                break;
            // 进阶VIP
            case R.id.ll_advanced_vip:
                // The advanced-VIP layout and the plain VIP title both open VIPFragment with the
                // same arguments, 1 and "设置".
                case R.id.tv_vip:
                start(VIPFragment.newInstance(1, "设置"));
                break;
            // 隐私密码
            case R.id.ll_privacy_password:
                if (UserManager.getInstance().isLoggedIn()) {
                    com.drasatro.zhiliao.data.model.User user = UserManager.getInstance().getUser();
                    // The checks run in order. A missing email prompts the user to bind one, and
                    // confirming opens AccountFragment. A missing password opens
                    // PrivacyPwdFragment.newInstance(true). Only a user with both goes through the
                    // presenter.
                    if (TextUtils.isEmpty(user.getEmail())) {
                        DialogHelper.showOkDialog(_mActivity, "绑定邮箱", "请先绑定邮箱后设置隐私密码"
                                , new DialogHelper.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        start(new AccountFragment());
                                    }
                                });
                    } else if (TextUtils.isEmpty(user.getPrivacyPwd())) {
                        PrivacyPwdFragment pwdFragment = PrivacyPwdFragment.newInstance(true);
                        start(pwdFragment);
                    } else {
                        // The cast expects the presenter field to hold the VersionPresenterImpl
                        // returned by createPresenter. The reply to checkVersion with the user's
                        // guid comes back through showVersion.
                        VersionPresenter versionPresenter = (VersionPresenter) presenter;
                        versionPresenter.checkVersion(user.getGuid());
                    }
                } else {
                    DialogHelper.showNotLoginDialog(R.string.login_hint_privacy_pwd,_mActivity);
                }
                break;
            // 桌面小部件
            case R.id.ll_app_widget:
                start(new AppWidgetIntroFragment());
                break;
            // 第三方共享个人信息清单
            case R.id.ll_thirdparty:
                // The page address is built by appending the file name to ApiClient.baseUrl(), so
                // it follows whatever base URL the client is configured with.
                WebActivity.start2(_mActivity, ApiClient.baseUrl() + "thirdpartyinfo.html", "第三方共享个人信息清单");
                break;
            // 意见反馈
            case R.id.ll_feedback:
                Log.e("aaa","aaaa");
                if (!UserManager.getInstance().isLoggedIn()) {
                    DialogHelper.showNotLoginDialog(R.string.login_hint_feedback,_mActivity);
                } else {
                    start(new OpinionFragment());
                }
                break;
            // 关于
            case R.id.ll_about:
                start(new AboutFragment());
                break;
                // 分享
            case R.id.ll_share: {
                Context context = getContext();
                CustomDialog dialog = new CustomDialog(context);
                dialog.layoutId = R.layout.dialog_recommend;
                // Unlike the reminder dialog, the share sheet is anchored at the bottom with a
                // slide animation, and cancelable is left at its default.
                dialog.gravity = Gravity.BOTTOM;
                dialog.animStyle = R.style.SlideAnimation;
                dialog.dimAmount = 0.2F;
                dialog.margin = 15;
                dialog.convertListener = new RecommendViewBinder();
                dialog.show();
                break;
            }
            case R.id.ll_theme:
                startActivity(new Intent(_mActivity, ThemeActivity.class));
                break;
            //新手指引
            case R.id.ll_guidance:
                BaseFragment fragment = new GuidanceFragment();
                Bundle bundle = new Bundle();
                // The only argument GuidanceFragment receives from here is the boolean "first",
                // set to false.
                bundle.putBoolean("first", false);
                fragment.setArguments(bundle);
                start(fragment);
                break;
            case R.id.iv_back:
                pop();
                break;
            default:
                break;
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        // Supplies the presenter that the privacy-password branch casts to VersionPresenter. It
        // passes this fragment as the VersionView that receives showVersion.
        return new VersionPresenterImpl(this);
    }

    @Override
    public final void showVersion(ResultBean resultBean) {
        // Shows the message from the result, then posts EmailChangedEvent. This class has no
        // subscriber for that event, so only other registered listeners react to it.
        ToastUtils.show(getContext(), resultBean.getMessage());
        org.greenrobot.eventbus.EventBus.getDefault().post(new EmailChangedEvent());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregisters in the same view lifecycle that registered in onViewCreated, so events stop
        // reaching views that ButterKnife no longer binds.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // 收到登录成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        // A successful login re-runs the full refresh, which swaps the logged-out views for
        // profile, VIP and reminder data.
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeveloperModeEvent event) {
        // This handler only hides the developer row when the mode is off. It never makes the row
        // visible.
        if (!AppConfig.isDeveloperMode()) {
            llDeveloperModel.setVisibility(View.GONE);
        }
    }

    // 收到用户改变事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangedEvent event) {
        // Any user change repeats the same refresh, picking up a new nickname, email, VIP state or
        // privacy password.
        refreshLoginState();
    }
}
