/*
 * Confirms a two-column time pick. It asks the picker for the values at its scroll positions,
 * delivers them to the callback's onDateSelected and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.widget.DoubleRecyclerView;

public final class ConfirmTimeClickListener implements View.OnClickListener {

  private final DoubleRecyclerView picker;
  private final DialogHelper.SelectDateCallback callback;
  private final Dialog dialog;

  public ConfirmTimeClickListener(
      DoubleRecyclerView picker,
      DialogHelper.SelectDateCallback callback,
      Dialog dialog) {
    this.picker = picker;
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The method reference routes the picker's values straight into onDateSelected. Dismissal
    // follows right after the request.
    picker.getValuesByScrollPosition(callback::onDateSelected);
    dialog.dismiss();
  }
}
