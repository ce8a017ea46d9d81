/*
 * Binds a password-entry dialog. It sets the title, opens the keyboard on the password field,
 * wires cancel to plain dismissal and wires confirm to validation. Only a password of at least six
 * characters reaches the listener, after which the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.drasatro.zhiliao.R;

import app.util.EditTextUtils;
import app.cashier.ToastUtils;

public class PasswordDialog extends DialogBinder {

  private final Context context;

  private final DialogHelper.PasswordListener callback;

  private final String title;

  public PasswordDialog(Context context, DialogHelper.PasswordListener callback, String title) {
    this.title = title;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void bind(DialogViewHolder holder, Dialog dialog) {
    DialogHelper.dialogs.add(dialog);

    holder.setText(R.id.tv_title, title);
    holder.showKeyboard(R.id.et_password);
    EditText etPassword = (EditText) holder.findView(R.id.et_password);

    holder.findView(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));
    holder.findView(R.id.tv_confirm).setOnClickListener(v -> {
      String password = EditTextUtils.getText(etPassword);

      // Empty or short input only shows a hint and keeps the dialog open. For example, 5
      // characters shows the minimum-six hint, while 6 is passed on.
      if (TextUtils.isEmpty(password)) {
        ToastUtils.show(context, R.string.hint_input_password);
      } else if (password.length() < 6) {
        ToastUtils.show(context, R.string.hint_input_password_min_six);
      } else {
        callback.onPasswordEntered(password);
        dialog.dismiss();
      }
    });
  }
}
