/*
 * Click listener that closes the dialog it was built with. Every value of type, including unknown
 * ones, reaches the same dismiss call, so the number passed at construction does not change what a
 * click does.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int type;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }

    public DismissOnClickListener2(Dialog dialog2, int i) {
        this.type = i;
        this.dialog = dialog2;
    }
}
