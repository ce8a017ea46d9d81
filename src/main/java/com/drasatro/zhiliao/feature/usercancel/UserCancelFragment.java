/*
 * Second step of account cancellation: takes the reason from the arguments into cancelParams, then
 * verifies the user before asking the presenter to cancel. Pressing next picks a path. If the user
 * has an email, a code is requested through getVersionInfo, and the presenter's onVersionInfo
 * callback starts a 60-tick resend countdown; the form then needs the code and password. If the
 * user has no email, the form needs a typed confirmation phrase. Both paths call cancelUser with
 * cancelParams and the user's guid, and onCancelSuccess unwinds the fragment stack. The user field
 * is set in onViewCreated, before any click can read it.
 */
package com.drasatro.zhiliao.feature.usercancel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.account.bind.CountdownMapper;
import app.account.bind.ResetVerifyCodeAction;
import app.cashier.ToastUtils;
import app.dialog.CountdownCallback;
import app.email.ClearVerifyCodeAction;
import app.mvp.BasePresenter;
import app.util.EditTextUtils;
import app.ui.base.BaseFragment;
import app.util.MainHandlerHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import usercancel.UserCancelPresenter;
import usercancel.UserCancelPresenterImpl;
import usercancel.UserCancelView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.UserCancelParams;
import com.drasatro.zhiliao.feature.account.AccountFragment;
import com.drasatro.zhiliao.feature.setting.SettingFragment;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.event.EmailChangedEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;


import app.log.ErrorLogAction;

public class UserCancelFragment extends BaseFragment implements UserCancelView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.group_alert)
    public Group mGroupAlert;
    @BindView(R.id.group_has_email)
    public Group mGroupHasEmail;
    @BindView(R.id.group_hasnt_email)
    public Group mGroupHasntEmail;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.et_verify_code)
    public EditText mEtVerifyCode;
    @BindView(R.id.et_password)
    public EditText mEtPassword;
    @BindView(R.id.tv_verify_code)
    public TextView mTvVerifyCode;
    @BindView(R.id.et_confirm)
    public EditText mEtConfirm;

    public static final int DEFAULT_STATE = 0;

    /**
     * Read once in onViewCreated; every click branch except back reads its email or guid.
     */
    public User user;
    /**
     * Replaced on each onVersionInfo call and stopped in onDestroyView.
     */
    public Subscription timerDisposable; //计时器

    /**
     * Collects the reason (onCreate), the email (next), and the code and password (submit) before
     * cancelUser is called.
     */
    public UserCancelParams cancelParams = new UserCancelParams();

    @Override
    public BasePresenter createPresenter() {
        return new UserCancelPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by the creator, as CancelReasonFragment does; getString returns null
        // when the key is absent.
        String reason = getArguments().getString("reason");
        cancelParams.setReason(reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_cancel, null);
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setStatusBarPlaceholderHeight(mStatusBar);
        user = UserManager.getInstance().getUser();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the call when no code was ever requested or the countdown already finished.
        if (timerDisposable != null && !timerDisposable.isUnsubscribed()) {
            timerDisposable.unsubscribe();
        }
    }

    @Override
    public void onVersionInfo(ResultBean result) {
        ToastUtils.show(getContext(), result.getMessage());
        // interval emits 0, 1, 2… once a second, and take(60) ends the stream after 60 ticks. The
        // ticks are handled on the main thread, ClearVerifyCodeAction runs at subscribe, and
        // ResetVerifyCodeAction runs on completion.
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(60)
                .map(new CountdownMapper(2))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new ResetVerifyCodeAction(this, 2))
                .doOnSubscribe(new ClearVerifyCodeAction(this, 3))
                .subscribe(new CountdownCallback(6, this), new ErrorLogAction());
    }

    @Override
    public void onCancelSuccess(ResultBean result) {
        // The UI work is posted to the main handler, so it runs on the main thread whichever
        // thread delivers the callback.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int state = UserCancelFragment.DEFAULT_STATE;
                ToastUtils.show(_mActivity, result.getMessage());
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmailChangedEvent());
                // Steps back through the stack to each of these fragment classes in turn, then
                // pops once more.
                popTo(CancelReasonFragment.class, false);
                popTo(AccountFragment.class, false);
                popTo(SettingFragment.class, false);
                pop();
            }
        };
        MainHandlerHolder.mainHandler.post(runnable);
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_verify_code, R.id.tv_submit, R.id.tv_submit_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_next:
                mGroupAlert.setVisibility(View.GONE);
                mTvHint.setVisibility(View.VISIBLE);
                // With no email, no code is requested and only the confirmation-phrase views are
                // shown.
                if (TextUtils.isEmpty(user.getEmail())) {
                    mTvHint.setText("为防止误操作，请您在下方输入“确认注销”以通过验证");
                    mGroupHasEmail.setVisibility(View.GONE);
                    mGroupHasntEmail.setVisibility(View.VISIBLE);
                } else {
                    // The email is stored in the params before the code request, so the later
                    // cancelUser call carries it.
                    cancelParams.setEmail(user.getEmail());
                    ((UserCancelPresenter) presenter).getVersionInfo(user.getEmail());
                    mTvHint.setText(String.format("我们已向您账号的绑定邮箱%s发送了验证码", user.getEmail()));
                    mGroupHasEmail.setVisibility(View.VISIBLE);
                    mGroupHasntEmail.setVisibility(View.GONE);
                }
                break;
            // Requests the code again for the same email, which in turn restarts the countdown
            // through onVersionInfo.
            case R.id.tv_verify_code:
                ((UserCancelPresenter) presenter).getVersionInfo(user.getEmail());
                break;
            case R.id.tv_submit:
                String code = EditTextUtils.getText(mEtVerifyCode);
                String password = EditTextUtils.getText(mEtPassword);
                // The code is checked before the password; the first empty one shows its toast and
                // returns without sending anything.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(_mActivity, R.string.hint_input_verify_code);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(_mActivity, R.string.hint_input_password);
                    return;
                }
                cancelParams.setCode(code);
                cancelParams.setPassword(password);
                ((UserCancelPresenter) presenter).cancelUser(cancelParams, user.getGuid());
                break;
            case R.id.tv_submit_2:
                // Trimmed, so surrounding spaces are accepted, but the rest must equal the fixed
                // phrase exactly.
                String confirm = mEtConfirm.getText().toString().trim();
                if ("确认注销".equals(confirm)) {
                    ((UserCancelPresenter) presenter).cancelUser(cancelParams, user.getGuid());
                } else {
                    ToastUtils.show(_mActivity, "为防止误操作，请您在下方输入“确认注销”以通过验证");
                }
                break;
        }
    }
}
