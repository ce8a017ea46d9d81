/*
 * Runs the change-email screen for a logged-in user. The verify-code view passes the typed address
 * to the presenter's bindCode, and submit passes the entered code and the address to changeEmail,
 * each with the current user's guid. Both paths first run validateEmail, which stores the accepted
 * address in the email field that the params are then filled from, so it must succeed before
 * either request. When onBindSuccess arrives, a once-per-second Rx countdown starts and its
 * subscription is kept so onDestroyView can cancel it. On onChangeEmailSuccess the fragment hides
 * the keyboard, posts an EmailChangedEvent on EventBus and pops itself.
 */
package com.drasatro.zhiliao.feature.email;

import app.email.ClearVerifyCodeAction;
import app.email.DisableVerifyCodeAction;
import app.email.EmailPresenter;
import app.email.EmailPresenterImpl;
import app.email.EmailView;

import app.util.EditTextUtils;
import app.account.bind.CountdownMapper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.cashier.ToastUtils;
import app.mvp.BasePresenter;
import app.ui.base.BaseFragment;
import app.util.EmailFormat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;

import app.dialog.LoginCallback;

import org.greenrobot.eventbus.EventBus;

import app.user.UserManager;

import app.event.EmailChangedEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;



import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.concurrent.TimeUnit;

public class UpdateEmailFragment extends BaseFragment implements EmailView {

    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.et_verify_code)
    public EditText mEtVerifyCode;
    @BindView(R.id.tv_verify_code)
    public TextView mTvVerifyCode;

    public static final int ZERO_VALUE = 0;
    /**
     * Reused for every bindCode request; its email is overwritten just before each call.
     */
    public CodeBindParams codeBindParams = new CodeBindParams();
    /**
     * Reused across submits; code and email are both overwritten before each changeEmail call, so
     * no value from an earlier attempt is sent.
     */
    public ChangeEmailParams changeEmailParams = new ChangeEmailParams();

    /**
     * Holds the latest countdown; null until onBindSuccess first runs, and reassigned on each
     * later run.
     */
    public Subscription countdownSubscription;
    /**
     * Last address that passed validateEmail. A failed check leaves the previous value here, but
     * the click handlers return before reading it.
     */
    public String email;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout_ attributes are not resolved
        // against the container; the view goes through attachToSwipeBack before it is returned.
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_email_change, null));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Null before any code request has succeeded, so the null check is needed; unsubscribing
        // stops countdown ticks after the view is gone.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the next two lines, which read mToolbar and mTvTitle and would
        // find them null otherwise.
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        mTvTitle.setText(R.string.update_email);
    }

    /**
     * Single handler for all three views; the debouncing listener classes also call it with the
     * clicked view, and the id switch picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_verify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_submit:
                // The change request needs the user's guid, so a logged-out user stops here;
                // because of the short-circuit, validateEmail and its toasts run only when logged
                // in.
                if (!UserManager.getInstance().isLoggedIn() || !validateEmail()) {
                    return;
                }
                String verifyCode = EditTextUtils.getText(mEtVerifyCode);
                // Checked after the address, so with both fields empty only the email hint
                // appears; an empty code sends nothing.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show(getContext(), R.string.hint_input_verify_code);
                    return;
                }
                changeEmailParams.setCode(verifyCode);
                changeEmailParams.setEmail(email);
                ((EmailPresenter) presenter).changeEmail(changeEmailParams, UserManager.getInstance().getUser().getGuid());
                break;
            case R.id.tv_verify_code:
                // Same login and address checks as submit, but this path reads no code field.
                if (!UserManager.getInstance().isLoggedIn() || !validateEmail()) {
                    return;
                }
                codeBindParams.setEmail(email);
                ((EmailPresenter) presenter).bindCode(codeBindParams, UserManager.getInstance().getUser().getGuid());
                break;
        }
    }

    /**
     * Returns true only for a non-empty address that EmailFormat accepts, and only then stores it
     * in the email field; the local variable shadows that field. Example: an empty field shows
     * hint_input_email and returns false without touching the field.
     */
    public final boolean validateEmail() {
        String email = EditTextUtils.getText(mEtEmail);
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(getContext(), R.string.hint_input_email);
            return false;
        }
        if (EmailFormat.isValid(email)) {
            this.email = email;
            return true;
        } else {
            ToastUtils.show(getContext(), R.string.hint_incorrect_email_format);
            return false;
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        // onViewClicked casts presenter to EmailPresenter, so it relies on the object built here.
        return new EmailPresenterImpl(this);
    }

    @Override
    public final void onBindSuccess(ResultBean resultBean) {
        // Shows the message carried in the result, then stores the new countdown subscription so
        // onDestroyView can cancel the latest one.
        ToastUtils.show(getContext(), resultBean.getMessage());
        // 60-second resend countdown, ticking once per second
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .take(60)
                .map(new CountdownMapper(3))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new ClearVerifyCodeAction(this, 0))
                .doOnSubscribe(new DisableVerifyCodeAction(this))
                .subscribe(new LoginCallback(3, this));
    }

    @Override
    public final void onChangeEmailSuccess(ResultBean resultBean) {
        ToastUtils.show(getContext(), resultBean.getMessage());
        // The keyboard is hidden before pop so it does not stay open over the next screen.
        QMUIKeyboardHelper.hideKeyboard(mEtVerifyCode);
        // Any EventBus subscriber to EmailChangedEvent is notified before this screen closes.
        EventBus.getDefault().post(new EmailChangedEvent());
        pop();
    }

}
