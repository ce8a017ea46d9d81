/*
 * Rx Action0 that disables the verify-code control of the given UpdateEmailFragment when called;
 * ClearVerifyCodeAction with type 0 re-enables the same control.
 */
package app.email;

import com.drasatro.zhiliao.feature.email.UpdateEmailFragment;
import rx.functions.Action0;

public final class DisableVerifyCodeAction implements Action0 {
    public final UpdateEmailFragment fragment;

    public DisableVerifyCodeAction(UpdateEmailFragment updateEmailFragment) {
        this.fragment = updateEmailFragment;
    }

    @Override
    public final void call() {
        this.fragment.mTvVerifyCode.setEnabled(false);
    }
}
