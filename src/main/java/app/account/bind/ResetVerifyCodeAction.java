/*
 * Puts a verification-code button back into its pressable state by enabling the view again and
 * restoring its label. The type field decides which of three fragment screens this applies to.
 */
package app.account.bind;

import app.ui.base.BaseFragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.email.bind.BindEmailFragment;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.usercancel.UserCancelFragment;
import rx.functions.Action0;

public final class ResetVerifyCodeAction implements Action0 {
    public final int type;
    public final BaseFragment fragment;

    public ResetVerifyCodeAction(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        // type must match the fragment's class: 0 means BindEmailFragment, 1 means
        // PrivacyPwdFragment, and any other value means UserCancelFragment. A mismatch throws
        // ClassCastException.
        switch (type) {
            case 0:
                BindEmailFragment bindEmailFragment = (BindEmailFragment) fragment;
                // These are Android views, so call() must run on the main thread.
                bindEmailFragment.mTvVerifyCode.setEnabled(true);
                bindEmailFragment.mTvVerifyCode.setText(R.string.forget_password_get_verify_code);
                break;
            case 1:
                PrivacyPwdFragment privacyPwdFragment = (PrivacyPwdFragment) fragment;
                privacyPwdFragment.tvCountdown.setEnabled(true);
                privacyPwdFragment.tvCountdown.setText("获取");
                // Only this screen has an isVerifying flag to reset.
                privacyPwdFragment.isVerifying = false;
                break;
            default:
                UserCancelFragment userCancelFragment = (UserCancelFragment) fragment;
                userCancelFragment.mTvVerifyCode.setEnabled(true);
                userCancelFragment.mTvVerifyCode.setText(R.string.forget_password_get_verify_code);
                break;
        }
    }
}
