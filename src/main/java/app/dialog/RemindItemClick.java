/*
 * Toggles one reminder row in or out of the adapter's shared LinkedList selection, then marks the
 * none label selected exactly when that selection is empty.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.user.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.data.model.EventRemind;

import java.util.LinkedList;

public final class RemindItemClick implements BaseQuickAdapter.OnItemClickListener {
    public final SelectableListAdapter adapter;
    public final TextView label;

    public RemindItemClick(SelectableListAdapter adapter, TextView tv_none) {
        this.adapter = adapter;
        this.label = tv_none;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Without VIP, any tap made while a reminder is selected opens the VIP dialog and returns.
        // The tapped row is not toggled, whichever row it is.
        if (!UserManager.isVip() && ((LinkedList) adapter.selected).size() >= 1) {
            DialogHelper.showVipDialog(2, MainActivity.instance);
            return;
        }
        EventRemind data = (EventRemind) adapter.getItem(position);
        adapter.toggleSelection(data);
        label.setSelected(((LinkedList) adapter.selected).size() == 0);
    }
}
