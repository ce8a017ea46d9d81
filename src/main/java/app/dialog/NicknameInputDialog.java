/*
 * Binds the nickname dialog: it records the dialog, shows the keyboard on the input, and on
 * confirm either warns about an empty entry or sends the new nickname through the account
 * fragment's presenter. The fragment is reached only through accountCallback, whose fragment
 * supplies the params object, the presenter and the current user.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.account.AccountFragment;

import app.util.EditTextUtils;
import account.AccountPresenter;
import app.cashier.ToastUtils;
import app.user.UserManager;

/**
 * Nickname edit dialog with a fixed title. accountCallback must be an
 * AccountFragment.NicknameListener, because confirm casts it back to reach the fragment.
 */
public final class NicknameInputDialog extends DialogBinder {

    public final String title;
    public final Context context;
    public final DialogHelper.NicknameListener accountCallback;

    public NicknameInputDialog(Context context, AccountFragment.NicknameListener accountCallback) {
        this.title = "修改昵称";
        this.context = context;
        this.accountCallback = accountCallback;
    }

    @Override
    public void bind(DialogViewHolder viewHolder, Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        viewHolder.setText(R.id.tv_title, title);
        // Opens the keyboard on the input as soon as the dialog is bound.
        viewHolder.showKeyboard(R.id.et_content);

        final EditText editText = (EditText) viewHolder.findView(R.id.et_content);

        viewHolder.findView(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));

        viewHolder.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String nickname = EditTextUtils.getText(editText);

                // Null or empty text shows a hint toast and leaves the dialog open for another
                // try.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show(NicknameInputDialog.this.context, R.string.hint_input_new_nickname);
                }
                else {
                    AccountFragment.NicknameListener callback = (AccountFragment.NicknameListener) accountCallback;

                    AccountFragment accountFragment = callback.fragment;
                    // When the user is logged out nothing is sent, but the dialog still closes
                    // below.
                    if (UserManager.getInstance().isLoggedIn()) {
                        // The nickname goes into the fragment's shared params object, which is
                        // then sent with the user's guid.
                        accountFragment.nicknameParams.setNickname(nickname);
                        ((AccountPresenter) accountFragment.presenter).updateNickname(accountFragment.nicknameParams, accountFragment.user.getGuid());
                    }
                    dialog.dismiss();
                }
            }
        });


    }

    /**
     * Cancel only dismisses, and the typed text is discarded.
     */
    private static final class DismissClickListener implements View.OnClickListener {
        private final Dialog dialog;

        DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
        }
    }

}
