/*
 * Hosts the email login screen with an agreement toggle and a WeChat entry. Clicks reach
 * onViewClicked through the view binding. Email login validates the fields, fills registerParams,
 * and then shows an agreement dialog with a callback that holds this fragment; WeChat also opens
 * that dialog. A WXUserInfo posted on EventBus triggers a register call when AppConfig allows it,
 * and onRegisterSuccess starts sync, posts a LoginSuccessEvent and pops. The agreement state lives
 * in KeyValueStore under one key and is mirrored into the text view's selected flag.
 */
package com.drasatro.zhiliao.feature.login;

import app.util.EditTextUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.cashier.ToastUtils;
import app.dialog.DialogHelper;
import app.dialog.LoginCallback;
import app.login.RegisterPresenter;
import app.login.RegisterPresenterImpl;
import app.login.RegisterView;
import app.mvp.BasePresenter;
import app.sync.SyncManager;
import app.ui.base.BaseFragment;
import app.util.AgreementTextBuilder;
import app.util.EmailFormat;
import app.util.KeyValueStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.WXUserInfo;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.feature.forget.ForgetPasswordFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import app.login.EmailLoginCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.LoginSuccessEvent;
import app.event.SettingsChangedEvent;

import config.AppConfig;

import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;

import app.ui.base.DensityUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class LoginFragment extends BaseFragment implements RegisterView {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Shared by the email and WeChat paths; each fills its own query before the presenter receives
     * the object.
     */
    public RegisterParams registerParams = new RegisterParams();

    @BindView(R.id.login_layout)
    public QMUILinearLayout mLoginLayout;
    @BindView(R.id.btn_login)
    public QMUIButton mBtnLogin;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.et_password)
    public EditText mEtPassword;
    @BindView(R.id.tv_agreement)
    public QMUISpanTouchFixTextView mTvAgreement;

    @Override
    public BasePresenter createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QMUIKeyboardHelper.hideKeyboard(mEtEmail);
        // Pairs with the register in onViewCreated; EventBus throws when a subscriber registers
        // twice, so a recreated view depends on this unregister.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter call below always starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXUserInfo userInfo) {
        // The whole event is ignored when WeChat login is switched off in AppConfig.
        if (!AppConfig.wxLoginEnabled) {
            return;
        }
        // Only the union id is passed on; no other WXUserInfo field is used.
        RegisterParams.Wechat wechatRegisterQuery = new RegisterParams.Wechat();
        wechatRegisterQuery.wxUnionId = userInfo.getUnionid();
        registerParams.setWxRegisterQuery(wechatRegisterQuery);

        ((RegisterPresenter) presenter).register(registerParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);

        presenter = new RegisterPresenterImpl(this);

        // Provisional; updateAgreementChecked below overwrites this with the stored value.
        mTvAgreement.setSelected(true);
        // shared movement method instance, created on first use
        mTvAgreement.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());
        // The two labels become clickable spans inside the register_agreement text, and the
        // movement method set above is what lets those spans respond to touch.
        mTvAgreement.setText(AgreementTextBuilder.createClickableAgreementText(_mActivity, "隐私政策", "用户条款",
                getString(R.string.register_agreement)));
        updateAgreementChecked();

        // The card uses radius 16dp and elevation 29dp; the button below uses 23dp and 19dp, each
        // converted to pixels for the current density.
        mLoginLayout.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 29), 1);
        mLoginLayout.setShadowColor(0xFFC3C3C3);
        mBtnLogin.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 23), DensityUtils.dp2px(getContext(), 19), 1);
        mBtnLogin.setShadowColor(getResources().getColor(R.color.base_color));
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_register, R.id.btn_login, R.id.tv_agreement, R.id.iv_back, R.id.iv_wechat, R.id.iv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_forget_password:
                start(new ForgetPasswordFragment());
                break;
            case R.id.tv_register:
                // SINGLETASK launch mode brings back an existing RegisterFragment in the stack
                // instead of adding a duplicate.
                start(RegisterFragment.newInstance(false), SINGLETASK);
                break;
            case R.id.iv_wechat:
                // The dialog gets the same preference key that the agreement toggle writes, plus a
                // callback that holds this fragment.
                DialogHelper.showAgreementDialog(_mActivity, "first_install_agreement_checkbox", new LoginCallback(5, LoginFragment.this));
                break;
            case R.id.tv_agreement:
                // Inverts the shown state: a selected view stores false and an unselected one
                // stores true. The view is then refreshed from storage so the view and the stored
                // value agree.
                boolean checked = !mTvAgreement.isSelected();
                KeyValueStore.putValue("first_install_agreement_checkbox", checked);
                updateAgreementChecked();
                break;
            case R.id.btn_login:
                boolean paramCorrect = false;
                String email = EditTextUtils.getText(mEtEmail);
                String password = EditTextUtils.getText(mEtPassword);

                // Checks run in order and stop at the first failure, so each tap shows at most one
                // toast; e.g. an empty email with an empty password shows only the email hint.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(getContext(), R.string.hint_input_email);
                } else if (!EmailFormat.isValid(email)) {
                    ToastUtils.show(getContext(), R.string.hint_incorrect_email_format);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getContext(), R.string.hint_input_password);
                } else {
                    paramCorrect = true;
                    RegisterParams.Email emailRegister = new RegisterParams.Email();
                    emailRegister.email = email;
                    emailRegister.password = password;
                    registerParams.setEmailRegisterQuery(emailRegister);
                }
                // Nothing is sent here. Only after validation passes does the agreement dialog
                // open, with a callback holding this fragment.
                if (paramCorrect) {
                    DialogHelper.showAgreementDialog(_mActivity, "first_install_agreement_checkbox", new EmailLoginCallback(6, LoginFragment.this));
                }
                break;
        }
    }

    public void updateAgreementChecked() {
        // Defaults to false when nothing is stored yet, so the agreement first appears unselected;
        // the cast assumes the stored value is a Boolean.
        boolean checked = (boolean) KeyValueStore.getValue("first_install_agreement_checkbox", false);
        mTvAgreement.setSelected(checked);
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtils.show(getContext(), R.string.login_success_tip);
        // Sync starts before the success event is posted and before the fragment leaves the stack.
        SyncManager.getInstance().start();
        EventBus.getDefault().post(new LoginSuccessEvent(1));
        pop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingsChangedEvent event) {
        updateAgreementChecked();
    }

}
