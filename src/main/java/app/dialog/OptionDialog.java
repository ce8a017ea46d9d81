/*
 * Binds a two-choice dialog. Each option marks itself selected, reports its index to the listener
 * (0 for the first, 1 for the second) and dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drasatro.zhiliao.R;

public class OptionDialog extends DialogBinder {

  private final DialogHelper.OptionListener callback;

  public OptionDialog(DialogHelper.OptionListener callback) {
    this.callback = callback;
  }

  @Override
  public void bind(DialogViewHolder holder, Dialog dialog) {
    // The dialog joins the shared list as soon as it is bound, before any option listener is set.
    DialogHelper.dialogs.add(dialog);

    TextView tv_option_1 = (TextView) holder.findView(R.id.tv_option_1);
    TextView tv_option_2 = (TextView) holder.findView(R.id.tv_option_2);

    tv_option_1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.setSelected(true);
        callback.onOptionSelected(0);
        dialog.dismiss();
      }
    });

    tv_option_2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.setSelected(true);
        callback.onOptionSelected(1);
        dialog.dismiss();
      }
    });
  }
}
