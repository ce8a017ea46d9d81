/*
 * Binds a confirm dialog that also reports cancelling: it records the dialog in
 * DialogHelper.dialogs, sets title, button and content texts, and makes each button run its own
 * callback and then dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.R;

import app.dialog.DialogHelper.CancelListener;
import app.dialog.DialogHelper.ConfirmListener;

public final class ConfirmCancelDialog extends DialogBinder {

    public final String title;
    public final String okText;
    public final String cancelText;
    public final String content;
    public final ConfirmListener okCallback;
    public final CancelListener cancelCallback;

    public ConfirmCancelDialog(String title, String okText, String content, ConfirmListener okCallback, CancelListener cancelCallback) {
        this.title = title;
        this.okText = okText;
        // The cancel label is fixed here rather than passed in by callers.
        this.cancelText = "取消";
        this.content = content;
        this.okCallback = okCallback;
        this.cancelCallback = cancelCallback;
    }


    @Override
    public void bind(DialogViewHolder viewHolder, Dialog dialog) {
        //记录dialog
        DialogHelper.dialogs.add(dialog);

        viewHolder.setText(R.id.tv_title, title);
        viewHolder.setText(R.id.tv_ok, okText);
        viewHolder.setText(R.id.tv_cancel, cancelText);
        viewHolder.setText(R.id.tv_content, content);

        viewHolder.findView(R.id.tv_ok).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback runs while the dialog is still showing; if onConfirm throws, the
                // dismiss below is skipped.
                okCallback.onConfirm();
                dialog.dismiss();
            }
        }));

        viewHolder.findView(R.id.tv_cancel).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike ConfirmDialog, cancel notifies cancelCallback before closing, so
                // cancelCallback must not be null.
                cancelCallback.cancel();
                dialog.dismiss();
            }
        }));

    }

}
