/*
 * Sort-order picker for the to-do list. bind tints the option icons, reapplies the order saved
 * under "order" (default 1), and attaches click listeners to four options. applyOrder saves a new
 * order, marks the matching option selected, refreshes widgets and the list, then dismisses the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.todo.DetailedListActionListener;

import app.ui.StateDrawableUtil;
import app.widget.provider.WidgetUpdater;
import app.util.KeyValueStore;

public final class SortOrderDialog extends DialogBinder {
    public final Context context;
    public final DialogHelper.SortCallback parent;

    @Override
    public final void bind(DialogViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
        DialogHelper.dialogs.add(dialog);
        // Index 0 of getCompoundDrawables is the left drawable of each option row.
        for (int id : new int[]{R.id.tv_custom, R.id.tv_start_time, R.id.tv_time, R.id.tv_alphabet, R.id.tv_priority}) {
            TextView textView = (TextView) holder.findView(id);
            StateDrawableUtil.tint(holder.context, textView.getCompoundDrawables()[0]);
        }
        applyOrder(((Integer) KeyValueStore.getValue("order", 1)).intValue());
        holder.setOnClickListener(R.id.tv_start_time, new SortClickListener(this, this.context, 0));
        holder.setOnClickListener(R.id.tv_time, new DialogClickListener2(0, this, this.context));
        holder.setOnClickListener(R.id.tv_alphabet, new ActionClickListener(2, this, this.context));
        holder.setOnClickListener(R.id.tv_priority, new SortClickListener(this, this.context, 1));
    }

    public final void applyOrder(int order) {
        KeyValueStore.putValue("order", Integer.valueOf(order));
        // Order codes map to options as 1 time, 2 alphabet, 3 priority and 4 start time. Any other
        // value leaves all four unselected.
        DialogViewHolder holder = (DialogViewHolder) this.holder;
        holder.setSelected(R.id.tv_time, order == 1);
        holder.setSelected(R.id.tv_start_time, order == 4);
        holder.setSelected(R.id.tv_alphabet, order == 2);
        holder.setSelected(R.id.tv_priority, order == 3);
        // parent is always a DetailedListActionListener, because the constructor only accepts one.
        // The list refresh reaches its fragment through owner.
        DetailedListActionListener listener = (DetailedListActionListener) this.parent;
        WidgetUpdater.refreshAll();
        listener.owner.fragment.queryTodos(false);
        ((Dialog) this.dialog).dismiss();
    }

    public SortOrderDialog(Context context2, DetailedListActionListener detailedListActionListener) {
        this.context = context2;
        this.parent = detailedListActionListener;
    }
}
