/*
 * Lets the user set a new password for the email passed in the fragment arguments. The view
 * binding routes the confirm and back views to onViewClicked. Confirm checks that both fields are
 * filled and equal, stores the password in resetParams, and hands it with the email to the
 * presenter. The presenter reports back through onResetSuccess, which shows the server message,
 * refreshes the stored login date when a user is logged in, and pops the fragment.
 */
package com.drasatro.zhiliao.feature.forget.reset;

import app.util.EditTextUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.cashier.ToastUtils;
import app.mvp.BasePresenter;
import app.password.PasswordResetPresenter;
import app.password.PasswordResetPresenterImpl;
import app.password.PasswordResetView;
import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;
import com.qmuiteam.qmui.layout.QMUIButton;

import app.user.UserManager;

import app.ui.base.DensityUtils;

/**
 * 修改密码
 */
public class ResetPasswordFragment extends BaseFragment implements PasswordResetView {

    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.btn_confirm)
    public QMUIButton mBtnConfirm;
    @BindView(R.id.et_new_password_1)
    public EditText mEtNewPassword1;
    @BindView(R.id.et_new_password_2)
    public EditText mEtNewPassword2;

    /**
     * Reused across confirm taps; only its password is set here, so each accepted tap overwrites
     * the previous value.
     */
    public ResetPasswordParams resetParams = new ResetPasswordParams();
    public String email;

    @Override
    public BasePresenter createPresenter() {
        return new PasswordResetPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, because getArguments() returning null would throw here; a
        // missing "email" key leaves email null.
        email = getArguments().getString("email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_reset_password, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the padding and button styling below, since both read the bound
        // fields.
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);

        // Radius 23dp and shadow elevation 19dp are converted to pixels for the current screen
        // density; the last argument is the shadow alpha.
        mBtnConfirm.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 23), DensityUtils.dp2px(getContext(), 19), 1);
        mBtnConfirm.setShadowColor(0xFF54ABFF);
    }

    @OnClick({R.id.btn_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        // Stays false unless both entries are non-empty and identical; only then is the presenter
        // called.
        boolean paramCorrect = false;
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.btn_confirm:

                String password1 = EditTextUtils.getText(mEtNewPassword1);
                String password2 = EditTextUtils.getText(mEtNewPassword2);
                // The empty check runs first, so the mismatch toast appears only when both fields
                // hold text; e.g. "abc" with an empty second field shows the input-new-password
                // hint, not the inconsistent one.
                if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
                    ToastUtils.show(getContext(), R.string.hint_input_new_password);
                } else {
                    // Exact, case-sensitive comparison: "Abc1" and "abc1" count as different and
                    // block the reset.
                    if (password1.equals(password2)) {
                        paramCorrect = true;
                        resetParams.setPassword(password1);
                    } else {
                        ToastUtils.show(getContext(), R.string.hint_new_password_twice_inconsistent);
                    }
                }

                if (paramCorrect) {
                    ((PasswordResetPresenter) presenter).resetPassword(resetParams, email);
                }

                break;
        }
    }

    @Override
    public void onResetSuccess(ResultBean result) {
        ToastUtils.show(getContext(), result.getMessage());
        UserManager userManager = UserManager.getInstance();
        // Assumes the result payload is a String holding the new login date; any other type would
        // throw ClassCastException.
        String date = (String) result.getResult();
        // Only a logged-in user's record is updated and persisted; otherwise the returned date is
        // not used.
        if (userManager.isLoggedIn()) {
            // 重新设置登陆时间
            userManager.user.setLastLoginDate(date);
            userManager.saveUser(userManager.user);
        }
        // Pops whether or not a user was logged in, so any success leaves this screen.
        pop();
    }
}
