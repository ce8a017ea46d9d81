/*
 * Opens the custom repeat dialog from the repeat list's header row. It is a non-cancelable
 * CustomDialog whose RepeatDialog starts from the binder's repeatJson and reports through a
 * RepeatCustomCallback that points back at this click handler.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;

public final class RepeatCustomClick implements View.OnClickListener {
    public final RepeatBinder binder;
    public final TextView itemText;
    public final Dialog dialog;

    public RepeatCustomClick(RepeatBinder binder, TextView itemText, Dialog dialog) {
        this.binder = binder;
        this.itemText = itemText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback keeps this handler, which in turn holds the binder, the header label and
        // the repeat dialog.
        RepeatCustomCallback callback = new RepeatCustomCallback(this);
        CustomDialog customDialog = new CustomDialog(binder.context);
        customDialog.layoutId = R.layout.dialog_custom_repeat;
        customDialog.dimAmount = 0.2F;
        customDialog.margin = 40;
        customDialog.cancelable = false;
        customDialog.convertListener = new RepeatDialog(binder.repeatJson, callback);
        customDialog.show();
    }
}
