/*
 * Fills the forgot-password dialog. It registers the dialog with DialogHelper, hands the dialog
 * and its get-code view to the fragment, and attaches three click handlers. Sending and verifying
 * both go through the fragment's presenter with the signed-in user's email, and both do nothing
 * while no one is signed in.
 */
package privacypwd;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;

import app.cashier.ToastUtils;
import app.dialog.DialogHelper;
import app.dialog.DialogViewHolder;
import app.user.UserManager;
import app.util.EditTextUtils;

/**
 * Binds the forgot-password dialog of the lock screen: a code is sent to the bound email, and a
 * verified code unlocks through the fragment's onPwdVerified.
 */
public final class VerifyCodeConvertListener extends app.dialog.DialogBinder {
    public final PrivacyPwdFragment fragment;

    public VerifyCodeConvertListener(PrivacyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(DialogViewHolder holder, Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        // The fragment dismisses this dialog after the code is verified, and its countdown runs
        // on the get-code view.
        fragment.dialog2 = dialog;
        fragment.tvCountdown = holder.findView(R.id.tv_verify_code);
        final EditText etVerifyCode = holder.findView(R.id.et_verify_code);

        holder.findView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        fragment.tvCountdown.setOnClickListener(v -> {
            // The signed-in user's email is the value the presenter turns into a cookie; while
            // signed out, a tap sends no request.
            if (UserManager.getInstance().isLoggedIn()) {
                ((PrivacyPwdPresenter) fragment.presenter).sendCode(UserManager.getInstance().getUser().getEmail());
            }
        });
        holder.findView(R.id.tv_confirm).setOnClickListener(v -> {
            // An empty code is rejected locally with a toast, before any login check or request.
            String code = EditTextUtils.getText(etVerifyCode);
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(fragment.getContext(), R.string.hint_input_verify_code);
                return;
            }
            if (UserManager.getInstance().isLoggedIn()) {
                VerifyCodeParams params = new VerifyCodeParams();
                // The code is set before verifyCode runs because the presenter reads
                // params.getCode() to build the cookie.
                params.setCode(code);
                ((PrivacyPwdPresenter) fragment.presenter).verifyCode(params, UserManager.getInstance().getUser().getEmail());
            }
        });
    }
}
