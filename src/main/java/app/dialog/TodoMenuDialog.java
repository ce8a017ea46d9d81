package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.feature.todo.TodoFragment;

import app.util.KeyValueStore;
import app.ui.StateDrawableUtil;

public class TodoMenuDialog extends DialogBinder {

  private final Context context;

  private final DetailedList list;

  private final DialogHelper.VipDialogCallback callback;

  public TodoMenuDialog(Context context, DetailedList list, TodoFragment.DetailedListHandler handler) {
    this.context = context;
    this.list = list;
    this.callback = handler;
  }

  @Override
  public void bind(DialogViewHolder holder, Dialog dialog) {
    DialogHelper.dialogs.add(dialog);

    int[] ids = {
        R.id.tv_choice,
        R.id.tv_show_completed,
        R.id.tv_sort,
        R.id.tv_update,
        R.id.tv_delete};

    // Index 0 of getCompoundDrawables is the left drawable, which is tinted for each of the five
    // entries.
    for (int id : ids) {
      TextView textView = (TextView) holder.findView(id);
      StateDrawableUtil.tint(
          holder.context,
          textView.getCompoundDrawables()[0]
      );
    }

    // Defaults to true when the setting was never stored, so completed items count as shown until
    // the toggle stores false.
    holder.setSelected(R.id.tv_show_completed, (Boolean) KeyValueStore.getValue("show_finished_event", true));
    // A null list, or one with an empty uuid, hides the list-editing section.
    holder.setVisible(R.id.ll_edit_list, list != null && !TextUtils.isEmpty(list.getUuid()));

    // 列表功能区
    holder.setOnClickListener(R.id.tv_sort, new TodoMenuClickListener(callback, dialog, 0));
    holder.setOnClickListener(R.id.tv_choice, new TodoActionClickListener(callback, dialog, 0));
    // In kind 0, DialogClickListener reads the handler from data, and the context passed as target
    // is not used.
    holder.setOnClickListener(R.id.tv_show_completed, new DialogClickListener(context, callback, dialog, 0));

    // 编辑清单区
    holder.setOnClickListener(R.id.tv_update, new TodoMenuClickListener(callback, dialog, 1));
    holder.setOnClickListener(R.id.tv_delete, new TodoActionClickListener(callback, dialog, 1));
  }
}
