/*
 * Routes taps on a subtask row's checkbox or delete icon to the fragment's presenter. That
 * presenter must implement EventDataListener, or the casts below fail.
 */
package app.event.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.feature.event.EventEditFragment;

public final class ChildEventClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final EventEditFragment fragment;

    public ChildEventClickListener(EventEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_child_checkbox:
                ChildEvent subTask = (ChildEvent) fragment.subtaskAdapter.getItem(position);
                // Status 0 becomes 1 and any other value becomes 0. The change is handed to the
                // presenter before the row is redrawn.
                subTask.setEventStatus(subTask.getEventStatus() == 0 ? 1 : 0);
                ((EventDataListener) fragment.presenter).onChildChanged(subTask);
                fragment.subtaskAdapter.notifyItemChanged(position);
                break;
            case R.id.iv_delete:
                // This branch sends no adapter notification, so the list changes only when the
                // presenter delivers new data.
                ChildEvent remove = (ChildEvent) fragment.subtaskAdapter.getItem(position);
                ((EventDataListener) fragment.presenter).onChildRemoved(remove);
                break;
        }
    }
}
