/*
 * First step of password recovery: the user enters an email, requests a verification code, types
 * the code and confirms. Each request first passes validateEmail, which stores the trimmed address
 * in email. The presenter's loadVersion or loadVerifyCode then runs, and the presenter replies
 * through showVersion or showVerifyCodeSent. showVersion starts a countdown that CountdownTask
 * runs on a main-thread handler. showVerifyCodeSent moves on to ResetPasswordFragment carrying the
 * email. onDestroyView removes pending handler posts, so the countdown stops together with the
 * view.
 */
package com.drasatro.zhiliao.feature.forget;

import app.util.EditTextUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.base.BaseFragment;
import app.mvp.BasePresenter;
import app.cashier.ToastUtils;
import app.util.EmailFormat;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.feature.forget.reset.ResetPasswordFragment;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import forgetpassword.CountdownTask;
import forgetpassword.ForgetPasswordPresenter;
import forgetpassword.ForgetPasswordPresenterImpl;
import forgetpassword.ForgetPasswordView;

import app.ui.base.DensityUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class ForgetPasswordFragment extends BaseFragment
        implements ForgetPasswordView {
    @BindView(R.id.forget_pwd_layout)
    public QMUILinearLayout mForgetPwdLayout;
    @BindView(R.id.tv_verify_code)
    public TextView mTvVerifyCode;
    @BindView(R.id.et_email)
    public AutoCompleteTextView mEtEmail;
    @BindView(R.id.et_verify_code)
    public EditText mEtVerifyCode;
    @BindView(R.id.btn_confirm)
    public QMUIButton mBtnConfirm;

    public String email;
    /**
     * A single params object is reused, and only its code is set before each confirm.
     */
    public VerifyCodeParams verifyCodeParams = new VerifyCodeParams();
    /**
     * Bound to the main looper, so posted CountdownTask runs execute on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 and is set to 60 each time showVersion runs.
     */
    public int countdownSeconds = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.from(getActivity()).inflate(R.layout.fragment_forget_password, null);
        return attachToSwipeBack(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        //输入框，背景圆角阴影
        mForgetPwdLayout.setRadiusAndShadow(
                DensityUtils.dp2px(getContext(), 16),
                DensityUtils.dp2px(getContext(), 29),
                1.0F);
        mForgetPwdLayout.setShadowColor(0xFFC3C3C3);

        //按钮，背景圆角阴影
        mBtnConfirm.setRadiusAndShadow(
                DensityUtils.dp2px(getContext(), 23),
                DensityUtils.dp2px(getContext(), 19),
                1.0F);
        mBtnConfirm.setShadowColor(0xFF54ABFF);
    }


    @Override
    public BasePresenter createPresenter() {
        // onViewClicked casts presenter to ForgetPasswordPresenter, which holds because this
        // method returns that implementation.
        return new ForgetPasswordPresenterImpl(this);
    }

    @OnClick({R.id.tv_verify_code, R.id.btn_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code: {
                if (validateEmail()) {
                    ((ForgetPasswordPresenter) presenter).loadVersion(email);
                }
                break;
            }
            case R.id.btn_confirm: {
                // The email is validated again here, so the submitted address matches the current
                // input even if it changed after the code was requested.
                if (validateEmail()) {
                    String code = EditTextUtils.getText(mEtVerifyCode);
                    // An empty code only shows a hint; no request is sent.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(getContext(), R.string.hint_input_verify_code);
                    } else {
                        verifyCodeParams.setCode(code);
                        ((ForgetPasswordPresenter) presenter).loadVerifyCode(verifyCodeParams, email);
                    }
                }
                break;
            }
            case R.id.iv_back: {
                pop();
                break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QMUIKeyboardHelper.hideKeyboard(mEtEmail);
        // A null token removes every pending callback and message, including any queued
        // CountdownTask.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean validateEmail() {
        // The local variable shadows the field; the field is set only on success, so a failed
        // check keeps the last valid address.
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(getContext(), R.string.hint_input_email);
            return false;
        } else if (!EmailFormat.isValid(email)) {
            ToastUtils.show(getContext(), R.string.hint_incorrect_email_format);
            return false;
        } else {
            this.email = email;
            return true;
        }
    }

    @Override
    public void showVersion(ResultBean result) {
        ToastUtils.show(getContext(), result.getMessage());

        // Cancels any running countdown, so repeated code requests never run two countdown tasks
        // at once.
        handler.removeCallbacksAndMessages(null);
        countdownSeconds = 60;

        // The first tick comes 1000 ms after the reply, starting from countdownSeconds = 60.
        handler.postDelayed(new CountdownTask(this), 1_000);
    }

    @Override
    public void showVerifyCodeSent(ResultBean result) {
        ToastUtils.show(getContext(), result.getMessage());
        // Uses the address from the most recent successful validation.
        String email = this.email;
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        startWithPop(fragment);
    }
}
