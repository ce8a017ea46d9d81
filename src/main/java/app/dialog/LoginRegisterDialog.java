/*
 * Binds a login-or-register prompt: a title from a string resource and three buttons for close,
 * login and register.
 */
package app.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.drasatro.zhiliao.R;

import me.yokeyword.fragmentation.SupportActivity;

public final class LoginRegisterDialog extends DialogBinder {

    public final int titleRes;
    public final SupportActivity activity;

    public LoginRegisterDialog(int titleRes, SupportActivity activity) {
        this.titleRes = titleRes;
        this.activity = activity;
    }

    @Override
    public void bind(DialogViewHolder viewHolder, final Dialog dialog) {
        // Recorded in DialogHelper.dialogs, as every binder here does before wiring its views.
        DialogHelper.dialogs.add(dialog);

        ((TextView) viewHolder.findView(R.id.tv_title)).setText(titleRes);

        viewHolder.setOnClickListener(R.id.iv_close, new DismissOnClickListener2(dialog, 1));

        // Kind 0 starts LoginFragment on the activity, then dismisses the dialog.
        viewHolder.setOnClickListener(R.id.tv_login, new ActionClickListener(0, activity, dialog));

        // This listener takes the dialog before the activity, the reverse of ActionClickListener's
        // argument order.
        viewHolder.setOnClickListener(R.id.tv_register, new LoginRegisterClickListener(1, dialog, activity));
    }


}
