package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.feature.todo.TodoFragment;
import com.drasatro.zhiliao.widget.DateTimeRecyclerView;

import app.util.KeyValueStore;

public final class DialogClickListener implements View.OnClickListener {

  private final Object target;
  private final Object data;
  private final Dialog dialog;
  private final int kind;

  public DialogClickListener(Object target, Object data, Dialog dialog, int kind) {
    this.kind = kind;
    this.target = target;
    this.data = data;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        DialogHelper.VipDialogCallback callback = (DialogHelper.VipDialogCallback) data;
        // The stored flag is the inverse of the view's selected state. For example, a selected row
        // stores false, and the query then runs with the new value.
        KeyValueStore.putValue("show_finished_event", !v.isSelected());
        ((TodoFragment.DetailedListHandler) callback).fragment.queryTodos(false);
        dialog.dismiss();
        return;
      default:
        // Other kinds need target to be a DateSelectListener and data a DateTimeRecyclerView; any
        // other types throw ClassCastException.
        DialogHelper.DateSelectListener listener = (DialogHelper.DateSelectListener) target;
        DateTimeRecyclerView picker = (DateTimeRecyclerView) data;
        listener.onDateSelected(picker.getDateTimeByScrollPosition());
        dialog.dismiss();
    }
  }
}
