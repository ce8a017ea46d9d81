/*
 * Lets the logged-in user change their password: the confirm click reads the three password
 * fields, checks them in a fixed order and passes the old and new values with the user's guid to
 * the presenter. The presenter comes from createPresenter and answers through the
 * UpdatePasswordView callback showResult, which shows the server message, saves the returned last
 * login date on the stored user and pops the screen. The view fields are filled only by
 * ButterKnife.bind in onViewCreated, so nothing may touch them before that call.
 */
package com.drasatro.zhiliao.feature.login.updatepwd;

import app.util.EditTextUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.cashier.ToastUtils;
import app.mvp.BasePresenter;
import app.password2.UpdatePasswordPresenter;
import app.password2.UpdatePasswordPresenterImpl;
import app.password2.UpdatePasswordView;
import app.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;
import com.qmuiteam.qmui.layout.QMUIButton;

import app.user.UserManager;

import app.ui.base.DensityUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class UpdatePasswordFragment extends BaseFragment implements UpdatePasswordView {

    @BindView(R.id.toolbar)
    public View                 mToolbar;
    @BindView(R.id.tv_title)
    public TextView             mTvTitle;
    @BindView(R.id.btn_confirm)
    public QMUIButton           mBtnConfirm;
    @BindView(R.id.et_old_password)
    public EditText             mEtOldPassword;
    @BindView(R.id.et_new_password_1)
    public EditText             mEtNewPassword1;
    @BindView(R.id.et_new_password_2)
    public EditText             mEtNewPassword2;
    /**
     * One params object is reused for every submit; both fields are overwritten just before each
     * presenter call, so no stale value is sent.
     */
    public UpdatePasswordParams params = new UpdatePasswordParams();

    @Override public BasePresenter createPresenter() {
        return new UpdatePasswordPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_update_password, null);
        return attachToSwipeBack(view);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        // dp2px turns the dp sizes into pixels, so the button's rounding and shadow keep the same
        // physical size on every screen density.
        mBtnConfirm.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 23), DensityUtils.dp2px(getContext(), 19), 1f);
        mBtnConfirm.setShadowColor(getResources().getColor(R.color.base_color));
        mTvTitle.setText(R.string.update_password);
    }


    @OnClick({ R.id.iv_back, R.id.btn_confirm })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: pop(); break;
            case R.id.btn_confirm:
                String oldPassword = EditTextUtils.getText(mEtOldPassword);
                String newPassword1 = EditTextUtils.getText(mEtNewPassword1);
                String newPassword2 = EditTextUtils.getText(mEtNewPassword2);
                // The else-if chain stops at the first failing rule, so one click shows at most
                // one toast; e.g. old "abc", new "abc123" and "abc124" pass the empty and length
                // checks and stop at the mismatch hint.
                boolean check = true;
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.show(getContext(), R.string.hint_input_old_password);
                    check = false;
                } else if (TextUtils.isEmpty(newPassword1)) {
                    check = false;
                    ToastUtils.show(getContext(), R.string.hint_input_new_password);
                } else if (newPassword1.length()<6) {
                    check = false;
                    ToastUtils.show(getContext(), R.string.hint_input_password_min_six);
                } else if (TextUtils.isEmpty(newPassword2)) {
                    check = false;
                    ToastUtils.show(getContext(), R.string.hint_input_new_password);
                } else if (newPassword2.length()<6) {
                    check = false;
                    ToastUtils.show(getContext(), R.string.hint_input_password_min_six);
                } else if (!newPassword1.equals(newPassword2)) {
                    check = false;
                    ToastUtils.show(getContext(), R.string.hint_new_password_twice_inconsistent);
                } else if (oldPassword.equals(newPassword1)) {
                    check = false;
                    ToastUtils.show(getContext(), R.string.hint_new_old_consistent);
                }
                if (!check) {
                    return;
                }
                params.setOldPassword(oldPassword);
                params.setNewPassword(newPassword1);
                // With no logged-in user the click ends here silently: params are already set, but
                // no request is made and no toast is shown.
                if (UserManager.getInstance().isLoggedIn()) {
                    ((UpdatePasswordPresenter) presenter).updatePassword(params, UserManager.getInstance().getUser().getGuid());
                }
                break;
        }
    }


    @Override public void showResult(ResultBean bean) {
        ToastUtils.show(getContext(), bean.getMessage());
        UserManager userManager = UserManager.getInstance();
        // getResult must hold a String here, since the unchecked cast throws ClassCastException
        // for any other type; a null result passes through the cast.
        String result = (String) bean.getResult();
        // The server returns the new last login date of the current user
        if (userManager.isLoggedIn()) {
            userManager.user.setLastLoginDate(result);
            userManager.saveUser(userManager.user);
        }
        // The keyboard is hidden before pop so it does not stay open over the screen shown next.
        QMUIKeyboardHelper.hideKeyboard(mEtNewPassword2);
        pop();
    }
}
