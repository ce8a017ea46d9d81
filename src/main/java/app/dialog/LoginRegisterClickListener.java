/*
 * Click listener that leaves a dialog for sign-in. Type 0 opens LoginFragment and any other type
 * opens RegisterFragment built with true; both close the dialog afterwards.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;

import me.yokeyword.fragmentation.SupportActivity;

public final class LoginRegisterClickListener implements View.OnClickListener {
    public final int type;
    public final SupportActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                SupportActivity supportActivity = this.activity;
                Dialog dialog2 = this.dialog;
                // For login, DialogHelper.dismissAll runs before the fragment starts. The activity
                // and dialog are read into locals first, and this dialog is still dismissed
                // directly afterwards.
                DialogHelper.dismissAll();
                supportActivity.start(new LoginFragment());
                dialog2.dismiss();
                return;
            default:
                this.activity.start(RegisterFragment.newInstance(true));
                this.dialog.dismiss();
                return;
        }
    }

    public LoginRegisterClickListener(int i, Dialog dialog2, SupportActivity supportActivity) {
        this.type = i;
        this.activity = supportActivity;
        this.dialog = dialog2;
    }
}
