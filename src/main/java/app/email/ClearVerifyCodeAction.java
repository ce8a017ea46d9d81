/*
 * Rx Action0 that, when called, updates the verify-code control of one of four screens. It casts
 * the stored fragment to the class that type picks. Only type 0 re-enables its control and
 * restores the get-code text. Types 1 and 2 disable theirs, and type 2 also marks its screen as
 * verifying.
 */
package app.email;

import android.widget.TextView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.email.UpdateEmailFragment;
import com.drasatro.zhiliao.feature.email.bind.BindEmailFragment;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.usercancel.UserCancelFragment;

import app.ui.base.BaseFragment;
import rx.functions.Action0;

/**
 * Shared action for several verify-code screens; {@code type} selects which fragment it acts on.
 */
public final class ClearVerifyCodeAction implements Action0 {
    public final int type;
    public final BaseFragment fragment;

    public ClearVerifyCodeAction(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void call() {
        switch (this.type) {
            // Type 0 needs an UpdateEmailFragment; passing any other fragment with this type
            // throws ClassCastException at the cast.
            case 0:
                ((UpdateEmailFragment) this.fragment).mTvVerifyCode.setEnabled(true);
                ((UpdateEmailFragment) this.fragment).mTvVerifyCode.setText(R.string.forget_password_get_verify_code);
                return;
            case 1:
                ((BindEmailFragment) this.fragment).mTvVerifyCode.setEnabled(false);
                return;
            case 2:
                PrivacyPwdFragment privacyPwdFragment = (PrivacyPwdFragment) this.fragment;
                privacyPwdFragment.tvCountdown.setEnabled(false);
                // The button is disabled and isVerifying is set together.
                privacyPwdFragment.isVerifying = true;
                return;
            // Every type other than 0, 1 or 2 is treated as a UserCancelFragment. Its verify-code
            // view may be null, so the view is checked before it is disabled.
            default:
                TextView textView = ((UserCancelFragment) this.fragment).mTvVerifyCode;
                if (textView != null) {
                    textView.setEnabled(false);
                }
                return;
        }
    }
}
