/*
 * Confirm-button listener for the custom repeat dialog. It holds the dialog, the picker, the
 * Repeat being edited, the view holder and the owning RepeatDialog, so that RepeatValuesCallback
 * can read them once the picker reports its current values.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.data.model.Repeat;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

public final class RepeatConfirmListener implements View.OnClickListener {
    public final RepeatDialog repeatDialog;
    public final DoubleRecyclerView view;
    public final Repeat repeat;
    public final DialogViewHolder holder;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // Nothing is saved here; all writing of the Repeat happens in the callback.
        this.view.getValuesByScrollPosition(new RepeatValuesCallback(this));
    }

    public RepeatConfirmListener(RepeatDialog repeatDialog2, DoubleRecyclerView doubleRecyclerView, Repeat repeat2, DialogViewHolder holder2, Dialog dialog2) {
        this.repeatDialog = repeatDialog2;
        this.view = doubleRecyclerView;
        this.repeat = repeat2;
        this.holder = holder2;
        this.dialog = dialog2;
    }
}
