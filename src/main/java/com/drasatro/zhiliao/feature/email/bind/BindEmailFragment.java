/*
 * Binds an email address and password to the logged-in account in two steps. The verify-code view
 * validates the address and passes it to the presenter's bindWithCode with the user's guid. On
 * onCodeBindSuccess a once-per-second Rx countdown starts, and its subscription is kept for
 * onDestroyView to cancel. Submit validates the address, code and password, stores the address and
 * password in bindParams and calls bindWithVerifyCode; bind sends bindParams only when
 * onVerifyCodeSuccess follows, so bindParams is state shared between the two steps. onBindSuccess
 * posts an EmailChangedEvent, hides the keyboard and pops the fragment.
 */
package com.drasatro.zhiliao.feature.email.bind;

import app.email.ClearVerifyCodeAction;

import app.util.EditTextUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.account.bind.AccountBindPresenter;
import app.account.bind.AccountBindView;
import app.account.bind.BindCallback;
import app.account.bind.CountdownMapper;
import app.account.bind.ResetVerifyCodeAction;
import app.dialog.CountdownCallback;
import app.mvp.BasePresenter;
import app.ui.base.BaseFragment;
import app.cashier.ToastUtils;
import app.util.EmailFormat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

import org.greenrobot.eventbus.EventBus;

import app.user.UserManager;

import app.event.EmailChangedEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;



import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.concurrent.TimeUnit;

public class BindEmailFragment extends BaseFragment implements BindCallback {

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
    @BindView(R.id.et_password)
    public EditText mEtPassword;

    /**
     * Latest countdown; null until onCodeBindSuccess first runs.
     */
    public Subscription countdownSubscription;
    public static final int ZERO_VALUE = 0;
    /**
     * Filled on submit and read later in onVerifyCodeSuccess, so it carries the address and
     * password across the verification round trip; each submit replaces its email query.
     */
    public BindParams bindParams = new BindParams();
    /**
     * Reused for each code request; its email is overwritten before every call.
     */
    public CodeBindParams codeBindParams = new CodeBindParams();
    /**
     * Only its code is set here; the address goes to bindWithVerifyCode as a separate argument.
     */
    public VerifyCodeParams verifyCodeParams = new VerifyCodeParams();
    /**
     * Last address accepted by validateEmail, read by both click paths right after the check.
     */
    public String email;

    @Override
    public final BasePresenter createPresenter() {
        // onViewClicked and onVerifyCodeSuccess cast presenter to AccountBindView, so they rely on
        // the object built here.
        return new AccountBindPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout_ attributes are not resolved
        // against a container.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_email_bind, null);
        // Bound here rather than in onViewCreated, so mTvTitle can be set before returning and
        // mToolbar is ready when onViewCreated pads it.
        ButterKnife.bind(this, root);
        mTvTitle.setText(R.string.bind_email);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Null before any code request has succeeded; unsubscribing stops countdown ticks after
        // the view is gone.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStatusBarPadding(mToolbar);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_verify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_verify_code:
                // The request carries the user's guid, so a logged-out user stops here;
                // validateEmail and its toasts run only when the user is logged in.
                if (!UserManager.getInstance().isLoggedIn() || !validateEmail()) {
                    return;
                }
                codeBindParams.setEmail(email);
                ((AccountBindView) presenter).bindWithCode(codeBindParams, UserManager.getInstance().getUser().getGuid());
                break;
            case R.id.tv_submit:
                // Submit does not check login here; that check happens in onVerifyCodeSuccess,
                // where the guid is read.
                if (!validateEmail()) {
                    return;
                }
                String verifyCode = EditTextUtils.getText(mEtVerifyCode);
                String password = EditTextUtils.getText(mEtPassword);
                // Both fields are read first, then the code is checked before the password, so
                // with both empty only the code hint shows.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show(getContext(), R.string.hint_input_verify_code);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getContext(), R.string.hint_input_password);
                    return;
                }
                // The new RegisterParams.Email replaces any query left in bindParams by an earlier
                // submit.
                verifyCodeParams.setCode(verifyCode);
                RegisterParams.Email emailQuery = new RegisterParams.Email();
                emailQuery.password = password;
                emailQuery.email = email;
                bindParams.setEmailRegisterQuery(emailQuery);
                // The code is verified first; binding follows in onVerifyCodeSuccess
                ((AccountBindView) presenter).bindWithVerifyCode(verifyCodeParams, email);
        }
    }

    /**
     * Returns true only for a non-empty address that EmailFormat accepts, and only then stores it
     * in the email field; an empty field shows hint_input_email and returns false.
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

    /**
     * Shows the result message, then stores a new 60-tick countdown subscription so onDestroyView
     * can cancel the latest one.
     */
    @Override
    public final void onCodeBindSuccess(ResultBean resultBean) {
        ToastUtils.show(getContext(), resultBean.getMessage());
        // 60-second resend countdown, ticking once per second
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .take(60)
                .map(new CountdownMapper(0))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new ResetVerifyCodeAction(this, 0))
                .doOnSubscribe(new ClearVerifyCodeAction(this, 1))
                .subscribe(new CountdownCallback(3, this));
    }

    @Override
    public final void onVerifyCodeSuccess(ResultBean resultBean) {
        // If the user is logged out by the time verification succeeds, nothing is bound and no
        // message appears.
        if (UserManager.getInstance().isLoggedIn()) {
            ((AccountBindView) presenter).bind(bindParams, UserManager.getInstance().getUser().getGuid());
        }
    }

    @Override
    public final void onBindSuccess(ResultBean resultBean) {
        ToastUtils.show(getContext(), resultBean.getMessage());
        // Any EventBus subscriber to EmailChangedEvent is notified before this screen closes.
        EventBus.getDefault().post(new EmailChangedEvent());
        QMUIKeyboardHelper.hideKeyboard(mEtPassword);
        pop();
    }
}
