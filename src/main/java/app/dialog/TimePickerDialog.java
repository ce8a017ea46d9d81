/*
 * Binds the hour-and-minute picker. Back dismisses, add confirms the scrolled values through the
 * callback, and both columns loop and start at the current time.
 */
package app.dialog;

import android.app.Dialog;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import java.util.Calendar;

import config.AppConfig;

public class TimePickerDialog extends DialogBinder {

  private final DialogHelper.SelectDateCallback callback;

  public TimePickerDialog(DialogHelper.SelectDateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void bind(DialogViewHolder holder, Dialog dialog) {
    DialogHelper.dialogs.add(dialog);

    DoubleRecyclerView doubleRecyclerView = (DoubleRecyclerView) holder.findView(R.id.doubleRecyclerView);

    holder.tintBackIcon();
    holder.setOnClickListeners(new DismissListener(dialog, 0), R.id.iv_back);
    // ConfirmTimeClickListener reads the picker's scroll positions, passes them to the callback
    // and closes this dialog.
    holder.setOnClickListener(R.id.tv_add, new ConfirmTimeClickListener(doubleRecyclerView, callback, dialog));

    doubleRecyclerView.showColon(true);
    doubleRecyclerView.setInfinite(true, true);
    doubleRecyclerView.setData(AppConfig.range(0, 24), AppConfig.range(0, 60));
    Calendar calendar = Calendar.getInstance();
    // The current hour of day and minute are passed as the scroll positions, e.g. 14 and 5 at
    // 14:05.
    doubleRecyclerView.setScrollPosition(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
  }
}
