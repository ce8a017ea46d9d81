/*
 * Validates and saves the list edit dialog on confirm. An empty name shows a hint, and a name
 * already used by another list is refused. Otherwise the name goes into editingList, which is
 * reported only when the list is new or changed.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.cashier.ToastUtils;
import config.AppConfig;

public final class ListSaveClickListener implements View.OnClickListener {
    public final ListEditDialog owner;
    public final DialogViewHolder holder;
    public final List<DetailedList> lists;
    public final Dialog dialog;

    public ListSaveClickListener(ListEditDialog owner, DialogViewHolder holder, List<DetailedList> lists, Dialog dialog) {
        this.owner = owner;
        this.holder = holder;
        this.lists = lists;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = holder.getText(R.id.et_content);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(owner.context, R.string.hint_input_content);
            return;
        }
        for (DetailedList list : lists) {
            // Because && binds tighter than ||, a new list clashes with any list of the same name,
            // but an edited list clashes only with one that has a different uuid, so keeping its
            // own name passes.
            if ((owner.isNewList() && name.equals(list.getName())) || (name.equals(list.getName()) && !owner.isNewList()) && !list.getUuid().equals(owner.originalList.getUuid())) {
                ToastUtils.show(owner.context, "清单名称不能重复");
                return;
            }
        }
        owner.editingList.setName(name);
        if (owner.isNewList() || !AppConfig.equalsSafe(owner.originalList.getName(), owner.editingList.getName())
                || !AppConfig.equalsSafe(owner.originalList.getColorHex(), owner.editingList.getColorHex())) {
            // An unchanged edit skips both the analytics event and the listener, but the dialog
            // still closes.
            MobclickAgent.onEvent(owner.context, "category_count", name);
            owner.listener.onListSaved(owner.editingList);
        }
        dialog.dismiss();
    }
}
