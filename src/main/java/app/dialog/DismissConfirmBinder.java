/*
 * Registers the dialog in DialogHelper.dialogs, then wires the close icon to a
 * DismissOnClickListener2 of kind 2 and the OK button to an ActionClickListener of kind 1, both
 * holding this dialog.
 */
package app.dialog;

import android.app.Dialog;

import com.drasatro.zhiliao.R;

import me.yokeyword.fragmentation.SupportActivity;

public final class DismissConfirmBinder extends DialogBinder {

    private final SupportActivity activity;

    public DismissConfirmBinder(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(DialogViewHolder holder, final Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        DismissOnClickListener2 l = new DismissOnClickListener2(dialog, 2);
        holder.setOnClickListener(R.id.iv_close, l);
        holder.setOnClickListener(R.id.tv_ok, new ActionClickListener(1, activity, dialog));
    }
}
