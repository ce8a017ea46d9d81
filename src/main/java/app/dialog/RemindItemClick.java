package app.dialog;

import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.core.Logger;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.data.model.EventRemind;

import java.util.LinkedList;

/**
 * Toggles a reminder on tap. The "none" row stays selected exactly when nothing is selected.
 */
public final class RemindItemClick implements BaseRecyclerAdapter.OnItemClickListener {
    public final SelectableListAdapter adapter;
    public final TextView label;

    public RemindItemClick(SelectableListAdapter adapter, TextView tv_none) {
        this.adapter = adapter;
        this.label = tv_none;
    }

    @Override
    public void onItemClick(int position) {
        // With one or more selected, a non-VIP tap opens the VIP dialog and does not toggle.
        if (!Logger.isVip() && ((LinkedList) adapter.selected).size() >= 1) {
            DialogHelper.showVipDialog(2, MainActivity.instance);
            return;
        }
        EventRemind data = (EventRemind) adapter.getItem(position);
        adapter.toggleSelection(data);
        label.setSelected(((LinkedList) adapter.selected).size() == 0);
    }
}
