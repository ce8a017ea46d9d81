package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.feature.todo.TodoDeleteTask;
import com.drasatro.zhiliao.feature.todo.TodoFragment;

public final class TodoActionClickListener implements View.OnClickListener {

  private final DialogHelper.VipDialogCallback owner;
  private final Dialog dialog;
  private final int kind;

  public TodoActionClickListener(DialogHelper.VipDialogCallback handler, Dialog dialog, int kind) {
    this.kind = kind;
    this.owner = handler;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        TodoFragment.DetailedListHandler handler = (TodoFragment.DetailedListHandler) owner;
        handler.fragment.setEditMode(true);
        dialog.dismiss();
        return;
      default:
        handler = (TodoFragment.DetailedListHandler) owner;
        DialogHelper.showOkDialog(handler.fragment.getContext(), "删除", "确定删除?", new TodoDeleteTask(handler));
        // The menu closes as soon as the confirmation dialog is shown.
        dialog.dismiss();
    }
  }
}
