/*
 * Button listener that always dismisses its dialog; action 1 first clears ToastUtils, while 0, 2
 * and any other value only dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.cashier.ToastUtils;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final Dialog dialog;

    public DialogActionListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // Clearing comes first, while the dialog is still showing.
                ToastUtils.clear();
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }

}
