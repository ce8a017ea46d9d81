/*
 * A click listener that dismisses the one Dialog given at construction, whichever view was
 * clicked.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭dialog
 */
public final class DialogDismissClick implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
