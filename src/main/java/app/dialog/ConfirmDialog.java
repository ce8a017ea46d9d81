/*
 * Binds title, content, confirm and cancel texts into the layout and records the dialog in
 * DialogHelper.dialogs; confirm calls okCallback and then dismisses, while cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.R;

import app.dialog.DialogHelper.ConfirmListener;

public final class ConfirmDialog extends DialogBinder {

    public final String title;
    public final String okText;
    public final String cancelText;
    public final String content;
    public final ConfirmListener okCallback;

    public ConfirmDialog(String title, String okText, String content, ConfirmListener okCallback) {
        this.title = title;
        this.okText = okText;
        // The cancel label is fixed; callers choose only the confirm text.
        this.cancelText = "取消";
        this.content = content;
        this.okCallback = okCallback;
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
                // okCallback runs first; if it throws, the dialog stays open.
                okCallback.onConfirm();
                dialog.dismiss();
            }

        }));

        // Cancelling has no callback here; ConfirmCancelDialog is the variant that reports it.
        viewHolder.findView(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));
    }

    /**
     * Holds only the dialog, so this listener keeps no reference to the binder.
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
