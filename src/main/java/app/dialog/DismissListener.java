/*
 * Click listener that dismisses its dialog. The kind value is stored, but kind 0 and every other
 * kind end in the same dismiss call.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {

  private final Dialog dialog;

  public DismissListener(Dialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  private final int kind;

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        dialog.dismiss();
        return;
      default:
        dialog.dismiss();
    }
  }
}
