package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.todo.DetailedListActionListener;
import com.drasatro.zhiliao.feature.todo.DetailedListSelectListener;
import com.drasatro.zhiliao.feature.todo.TodoFragment;

public final class TodoMenuClickListener implements View.OnClickListener {

  private final DialogHelper.VipDialogCallback owner;
  private final Dialog dialog;
  private final int kind;

  public TodoMenuClickListener(DialogHelper.VipDialogCallback handler, Dialog dialog, int kind) {
    this.kind = kind;
    this.owner = handler;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0: {
        TodoFragment.DetailedListHandler handler = (TodoFragment.DetailedListHandler) owner;
        Context context = handler.fragment.getContext();
        // Sort choices go to a DetailedListActionListener bound to the same handler.
        DetailedListActionListener sortListener = new DetailedListActionListener(handler);
        // 排序对话框
        CustomDialog sortDialog = new CustomDialog(context);
        sortDialog.layoutId = R.layout.dialog_sort;
        sortDialog.dimAmount = 0.2F;
        sortDialog.gravity = 80;
        sortDialog.animStyle = R.style.SlideAnimation;
        sortDialog.margin = 15;
        sortDialog.convertListener = new SortOrderDialog(context, sortListener);
        sortDialog.show();
        dialog.dismiss();
        return;
      }
      default:
        TodoFragment.DetailedListHandler handler = (TodoFragment.DetailedListHandler) owner;
        // The fragment's current list is passed together with a DetailedListSelectListener that
        // reports back to the same handler.
        DialogHelper.showNewListDialog(handler.fragment.getContext(), handler.fragment.currentList, new DetailedListSelectListener(handler));
        dialog.dismiss();
    }
  }
}
