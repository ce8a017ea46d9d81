package app.todo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.FinishedItem;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;
import com.drasatro.zhiliao.feature.todo.TodoFragment;

import app.event.CrudEvent;
import app.reminder.EventHelper;
import app.sync.SyncManager;
import app.util.KeyValueStore;

public final class CheckboxClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final TodoFragment fragment;
    /**
     * Time in ms of the last tap that passed the 500 ms check; starting at 0 lets the first tap
     * through.
     */
    public long lastClickTime;

    public CheckboxClickListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
        this.lastClickTime = 0L;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only Event rows are handled; header rows and other item types do nothing.
        MultiItemEntity item = this.fragment.adapter.getItem(position);
        if (item instanceof Event) {
            Event event = (Event) item;
            if (view.getId() == R.id.iv_checkbox) {
                // While sync runs the tap is dropped entirely, before any type check, so the row
                // is left unchanged.
                if (SyncManager.getInstance().isRunning()) {
                    return;
                }
                int type = ((TodoPresenter) this.fragment.presenter).getType();
                // types 0, 1, 2 and 5 toggle in place; repeating events of type 3 advance;
                // the rest is left to the fragment
                fallback:
                {
                    // Trace: types 0, 1, 2 and 5 reach the debounce below. Type 4 and
                    // non-repeating type 3 jump to the fragment call after the block. Any type not
                    // listed returns with nothing done.
                    if (type != 0 && type != 1 && type != 2) {
                        if (type == 3) {
                            if (event.getRepeatType() == 0) {
                                break fallback;
                            }
                            // The row at position is replaced by the event finishEvent returns,
                            // and the tapped event itself is then saved through
                            // updateEventAndNotify.
                            Event nextEvent = EventHelper.finishEvent(event, new CrudEvent());
                            this.fragment.adapter.setData(position, nextEvent);
                            EventHelper.updateEventAndNotify(event, true);
                            return;
                        }
                        if (type == 4) {
                            break fallback;
                        }
                        if (type != 5) {
                            return;
                        }
                    }
                    // ignore taps within 500 ms of the previous one
                    if (System.currentTimeMillis() - this.lastClickTime < 500L) {
                        return;
                    }
                    this.lastClickTime = System.currentTimeMillis();
                    // An event with status 1 is stopped when checkEventLimit returns true.
                    // lastClickTime is already updated, so another tap within 500 ms is still
                    // dropped.
                    if (event.getEventStatus() == 1 && EventHelper.checkEventLimit(this.fragment._mActivity, event.getDetailedListId())) {
                        return;
                    }
                    this.fragment.getContext();
                    if ((Boolean) KeyValueStore.getValue("show_finished_event", Boolean.TRUE)) {
                        TodoFragment todoFragment = this.fragment;
                        System.currentTimeMillis();
                        todoFragment.setItemAnimationEnabled(true);
                        // selected is the checkbox state before the tap and picks the direction. A
                        // selected row moves back up, and an unselected row moves into the
                        // finished part.
                        boolean selected = view.isSelected();
                        view.setSelected(!selected);
                        int index = 0;
                        if (selected) {
                            // move the event back above the finished header, in sort order
                            Event restored = (Event) todoFragment.adapter.getData().remove(position);
                            EventHelper.finishEvent(restored, new CrudEvent(0));
                            // The header's index is used as the default target; without a header,
                            // the last index is used. For example, 7 data items after the removal
                            // and no header give 6.
                            int target = todoFragment.adapter.getData().indexOf(todoFragment.viewState);
                            if (target == -1) {
                                target = todoFragment.adapter.getData().size() - 1;
                            }
                            // The first status-0 event that sorts after the restored one becomes
                            // the target, so the restored event lands just before it. For example,
                            // if row 2 is the first such event, target is 2.
                            for (; index < todoFragment.adapter.getData().size(); index++) {
                                MultiItemEntity other = todoFragment.adapter.getItem(index);
                                if (other instanceof Event) {
                                    Event otherEvent = (Event) other;
                                    if (otherEvent.getEventStatus() == 0 && otherEvent.compareTo(restored) > 0) {
                                        target = index;
                                        break;
                                    }
                                }
                            }
                            TodoEventAdapter adapter = todoFragment.adapter;
                            adapter.getData().add(target, restored);
                            // Notify calls take adapter positions, which count header views, while
                            // data indexes do not. For example, a header count of 1, position 3
                            // and target 1 give a move from 4 to 2.
                            int from = adapter.getHeaderLayoutCount() + position;
                            int to = adapter.getHeaderLayoutCount() + target;
                            adapter.notifyItemMoved(from, to);
                            adapter.notifyItemChanged(to);
                            // the last finished event is gone: drop the finished header
                            if (--todoFragment.currentType == 0) {
                                TodoEventAdapter current = todoFragment.adapter;
                                // With no finished events left, the header is expected last, at
                                // getItemCount() - getHeaderLayoutCount() - 1.
                                current.remove(current.getItemCount() - todoFragment.adapter.getHeaderLayoutCount() - 1);
                            }
                        } else {
                            int headerIndex;
                            // A count of zero or below means no finished rows are shown, so the
                            // header is added before the event moves under it.
                            if (todoFragment.currentType <= 0) {
                                // first finished event: append the finished header
                                TodoEventAdapter adapter = todoFragment.adapter;
                                int headerPosition = adapter.getItemCount() - todoFragment.adapter.getHeaderLayoutCount();
                                FinishedItem header = todoFragment.viewState;
                                adapter.addData(headerPosition, header);
                                // The header is now last. For example, with getHeaderLayoutCount() of 1
                                // and getItemCount() of 6, its data index is 4.
                                headerIndex = todoFragment.adapter.getItemCount() - todoFragment.adapter.getHeaderLayoutCount() - 1;
                            } else {
                                headerIndex = todoFragment.adapter.getData().indexOf(todoFragment.viewState);
                            }
                            Event finished = (Event) todoFragment.adapter.getItem(position);
                            // A repeating event is split only when the presenter's type is neither
                            // 1 nor 2. Its row takes finishEvent's result, and the tapped event is
                            // inserted at headerIndex + 1, just under the header; addData sends
                            // its own notification.
                            if (finished.getRepeatType() != 0 && ((TodoPresenter) todoFragment.presenter).getType() != 1 && ((TodoPresenter) todoFragment.presenter).getType() != 2) {
                                // a repeating event stays with its next occurrence; the finished copy goes below the header
                                Event nextEvent = EventHelper.finishEvent(finished, new CrudEvent(0));
                                todoFragment.adapter.setData(position, nextEvent);
                                TodoEventAdapter adapter = todoFragment.adapter;
                                int target = headerIndex + 1;
                                adapter.addData(target, finished);
                            } else {
                                // The event is removed and then put back at headerIndex. When it
                                // sat above the header, the removal shifts the header up by one,
                                // so the event lands directly under it.
                                todoFragment.adapter.getData().remove(finished);
                                EventHelper.finishEvent(finished, new CrudEvent(0));
                                TodoEventAdapter adapter = todoFragment.adapter;
                                adapter.getData().add(headerIndex, finished);
                                int from = adapter.getHeaderLayoutCount() + position;
                                int to = adapter.getHeaderLayoutCount() + headerIndex;
                                adapter.notifyItemMoved(from, to);
                                adapter.notifyItemChanged(to);
                            }
                            // One more finished row; the restore branch above decrements the same
                            // count.
                            todoFragment.currentType++;
                        }
                        ((TodoPresenter) todoFragment.presenter).notifyDataChanged();
                        return;
                    }
                }
                // Fallback for type 4, non-repeating type 3, and the show_finished_event-off case.
                TodoFragment.onCheckboxClicked(this.fragment, view, position);
            }
        }
    }
}
