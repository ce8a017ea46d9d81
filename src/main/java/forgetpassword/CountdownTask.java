/*
 * Runnable that counts down the fragment's countdownSeconds once per second on the fragment's
 * handler, showing the remaining seconds on the verify-code text. At 0 it restores the get-code
 * label and clears the handler's queue. Each run reposts itself, so one post starts the whole
 * countdown. The value is shown before it is decremented, so starting at n shows n down to 1 and
 * then the label.
 */
package forgetpassword;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.forget.ForgetPasswordFragment;

public final class CountdownTask implements Runnable {

    public final ForgetPasswordFragment fragment;

    public CountdownTask(ForgetPasswordFragment forgetPasswordFragment) {
        this.fragment = forgetPasswordFragment;
    }

    @Override
    public final void run() {
        int i = this.fragment.countdownSeconds;
        if (i == 0) {
            this.fragment.mTvVerifyCode.setText(this.fragment.getResources().getString(R.string.forget_password_get_verify_code));
            this.fragment.handler.removeCallbacksAndMessages(null);
            return;
        }
        this.fragment.mTvVerifyCode.setText(String.format("剩余%s秒", i));
        this.fragment.handler.postDelayed(this, 1000);
        ForgetPasswordFragment forgetPasswordFragment = this.fragment;
        forgetPasswordFragment.countdownSeconds--;
    }
}
