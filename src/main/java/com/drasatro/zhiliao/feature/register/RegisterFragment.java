/*
 * Registration screen that gathers either an email and password or a WeChat identity into one
 * shared RegisterParams and hands it to the presenter. Views and click listeners are bound in
 * onViewCreated. Every bound click lands in onViewClicked, which validates the form, toggles the
 * stored agreement flag or navigates. WeChat sign-up arrives as a WXUserInfo event over EventBus,
 * so the fragment stays registered from onViewCreated until onDestroyView. The presenter reports
 * back through onRegisterSuccess, which starts syncing, posts LoginSuccessEvent and leaves the
 * login flow.
 */
package com.drasatro.zhiliao.feature.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import account.RegisterPresenter;
import app.login.RegisterPresenterImpl;
import app.login.RegisterView;

import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.WXUserInfo;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import app.dialog.CountdownCallback;
import app.dialog.DialogHelper;

import app.util.EditTextUtils;

import app.event.LoginSuccessEvent;

import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;

import app.login.EmailLoginCallback;

import app.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sync.SyncManager;

import app.cashier.ToastUtils;

import app.ui.base.DensityUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import app.util.AgreementTextBuilder;
import app.util.EmailFormat;
import app.util.KeyValueStore;

public class RegisterFragment extends BaseFragment implements RegisterView {

    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.et_password)
    public EditText mEtPassword;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.btn_register)
    public QMUIButton mBtnRegister;
    @BindView(R.id.register_layout)
    public QMUILinearLayout mRegisterLayout;
    @BindView(R.id.tv_agreement)
    public QMUISpanTouchFixTextView mTvAgreement;

    /**
     * Reused request object: the email branch and the WeChat event each set their query on it
     * before it reaches the presenter.
     */
    public RegisterParams params = new RegisterParams();

    /**
     * Read from the arguments in onCreate; it decides whether the login link opens a new
     * LoginFragment or just pops back.
     */
    public boolean fromNew;

    @Override
    public final BasePresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the arguments bundle built by newInstance; a missing key reads as false.
        fromNew = bundle.getBoolean("fromNew");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, then wrapped by attachToSwipeBack, whose result becomes the
        // fragment's view.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_register, null);
        return attachToSwipeBack(root);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration pairs with the unregister in onDestroyView, so WXUserInfo events reach
        // the fragment only while its views are bound.
        EventBus.getDefault().register(this);
        // Binding fills the @BindView fields and wires the click listeners; those fields are null
        // before this call.
        ButterKnife.bind(this, view);

        mTvAgreement.setSelected(true);
        // Shared movement method, created on first use
        mTvAgreement.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());
        mTvAgreement.setText(AgreementTextBuilder.createClickableAgreementText(
                _mActivity,
                "隐私政策",
                "用户条款",
                getString(R.string.register_agreement)
        ));


        // The agreement text's selected state stands for the agreement checkbox. It is restored
        // from the stored flag, false if never set, and overrides the setSelected(true) above.
        boolean checked = (boolean) KeyValueStore.getValue("first_install_agreement_checkbox_register", false);
        mTvAgreement.setSelected(checked);

        // Corner radius of 16 dp and shadow elevation of 29 dp, both converted to pixels for the
        // screen density, with full shadow alpha.
        mRegisterLayout.setRadiusAndShadow(
                DensityUtils.dp2px(getContext(), 16),
                DensityUtils.dp2px(getContext(), 29),
                1.0f);
        mRegisterLayout.setShadowColor(0xFFC3C3C3);


        mBtnRegister.setRadiusAndShadow(
                DensityUtils.dp2px(getContext(), 23),
                DensityUtils.dp2px(getContext(), 19),
                1.0f);
        mBtnRegister.setShadowColor(0xFF54ABFF);
    }

    public static RegisterFragment newInstance(boolean fromNew) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromNew", fromNew);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }

    /**
     * Delivered on the main thread. It sets the WeChat query on params from the union id and calls
     * the presenter's register directly, without the agreement dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXUserInfo message) {
        //微信注册
        RegisterParams.Wechat p = new RegisterParams.Wechat();
        p.wxUnionId = message.getUnionid();
        params.setWxRegisterQuery(p);
        ((app.login.RegisterPresenter) presenter).register(params);
    }

    @OnClick({R.id.iv_back, R.id.btn_register, R.id.tv_login, R.id.iv_wechat, R.id.iv_qq, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                pop();
                break;
            }
            case R.id.tv_agreement: {
                // Toggles by writing the inverse of the current selection and then reading it
                // back: an unselected text stores true and becomes selected.
                KeyValueStore.putValue("first_install_agreement_checkbox_register", !mTvAgreement.isSelected());
                boolean check = (boolean) KeyValueStore.getValue("first_install_agreement_checkbox_register", false);
                mTvAgreement.setSelected(check);
                break;
            }
            case R.id.btn_register: {
                String email = EditTextUtils.getText(mEtEmail);
                String pass = EditTextUtils.getText(mEtPassword);

                boolean canRegister = true;
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(getContext(), R.string.hint_input_email);
                    canRegister = false;
                } else if (!EmailFormat.isValid(email)) {
                    ToastUtils.show(getContext(), R.string.hint_incorrect_email_format);
                    canRegister = false;
                } else if (TextUtils.isEmpty(pass)) {
                    ToastUtils.show(getContext(), R.string.hint_input_password);
                    canRegister = false;
                } else if (pass.length() < 6) {
                    ToastUtils.show(getContext(), R.string.hint_input_password_min_six);
                    canRegister = false;
                }

                // On success only the email query is stored in params; this branch makes no
                // register call itself.
                if (canRegister) {
                    RegisterParams.Email p = new RegisterParams.Email();
                    p.email = email;
                    p.password = pass;
                    params.setEmailRegisterQuery(p);
                } else {
                    return;
                }
                // The dialog gets the same key that the agreement toggle writes.
                DialogHelper.showAgreementDialog(_mActivity, "first_install_agreement_checkbox_register",
                        new EmailLoginCallback(7, this));
                break;
            }
            case R.id.tv_login: {
                // When the screen was opened as a new flow, it is replaced by a fresh
                // LoginFragment; otherwise it returns to the previous screen.
                if (fromNew) {
                    startWithPop(new LoginFragment());
                } else {
                    pop();
                }
                break;
            }
            case R.id.iv_wechat: {
                DialogHelper.showAgreementDialog(_mActivity, "first_install_agreement_checkbox_register",
                        new CountdownCallback(5, this));
                break;
            }
            case R.id.iv_qq: {
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Follows the same steps as onRegisterSuccess except for the toast text and the event code,
     * which is 1 here and 2 there.
     */
    public final void onLoginSuccess() {
        ToastUtils.show(getContext(), R.string.login_success_tip);

        SyncManager.getInstance().start();
        EventBus.getDefault().post(new LoginSuccessEvent(1));
        // popTo stops at LoginFragment without removing it (false), and the pop that follows
        // removes that screen as well.
        popTo(LoginFragment.class, false);
        pop();
    }

    @Override
    public final void onRegisterSuccess() {
        ToastUtils.show(getContext(), R.string.register_success_tip);

        SyncManager.getInstance().start();
        EventBus.getDefault().post(new LoginSuccessEvent(2));
        popTo(LoginFragment.class, false);
        pop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        QMUIKeyboardHelper.hideKeyboard(mEtEmail);
    }
}
