package app.todo;

import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;
import com.drasatro.zhiliao.feature.todo.TodoFragment;

import app.event.CrudEvent;
import app.model.TodoListItem;
import app.reminder.EventHelper;
import app.sync.SyncManager;
import app.util.KeyValueStore;

public final class CheckboxClickListener implements f4.c_2.b_2 {
    public final TodoFragment fragment;
    /**
     * Starting at 0 lets the first tap pass the 500 ms check.
     */
    public long lastClickTime;

    public CheckboxClickListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
        this.lastClickTime = 0L;
    }

    @Override
    public final void a(View view, int position) {
        g4.b_2 item = (g4.b_2) this.fragment.adapter.u(position);
        if (item instanceof Event) {
            Event event = (Event) item;
            if (view.getId() == R.id.iv_checkbox) {
                // Taps are ignored while a sync is running.
                if (SyncManager.getInstance().isRunning()) {
                    return;
                }
                int type = ((TodoPresenter) this.fragment.presenter).getType();
                // types 0, 1, 2 and 5 toggle in place; repeating events of type 3 advance;
                // the rest is left to the fragment
                fallback:
                {
                    if (type != 0 && type != 1 && type != 2) {
                        if (type == 3) {
                            // A non-repeating type-3 event goes to the fragment fallback, the same
                            // as type 4.
                            if (event.getRepeatType() == 0) {
                                break fallback;
                            }
                            // The returned next occurrence replaces the row, while the original
                            // event is saved.
                            Event nextEvent = EventHelper.toggleStatus(event, new CrudEvent());
                            this.fragment.adapter.y(position, nextEvent);
                            EventHelper.updateEventAndNotify(event, true);
                            return;
                        }
                        if (type == 4) {
                            break fallback;
                        }
                        // Types outside 0 to 5 do nothing.
                        if (type != 5) {
                            return;
                        }
                    }
                    // ignore taps within 500 ms of the previous one
                    if (System.currentTimeMillis() - this.lastClickTime < 500L) {
                        return;
                    }
                    this.lastClickTime = System.currentTimeMillis();
                    // A status-1 event is refused when its list limit is reached.
                    if (event.getEventStatus() == 1 && EventHelper.isListLimitReached(this.fragment._mActivity, event.getDetailedListId())) {
                        return;
                    }
                    this.fragment.getContext();
                    // Defaults to true when unset. When false, the fragment handles the tap
                    // instead.
                    if ((Boolean) KeyValueStore.get("show_finished_event", Boolean.TRUE)) {
                        TodoFragment todoFragment = this.fragment;
                        System.currentTimeMillis();
                        todoFragment.setEditing(true);
                        // The old selection decides the direction: selected means finished, so the
                        // event is restored.
                        boolean selected = view.isSelected();
                        view.setSelected(!selected);
                        int index = 0;
                        if (selected) {
                            // move the event back above the finished header, in sort order
                            Event restored = (Event) todoFragment.adapter.l.remove(position);
                            EventHelper.toggleStatus(restored, new CrudEvent(0));
                            int target = todoFragment.adapter.l.indexOf(todoFragment.finishedHeader);
                            // With no header found, the event goes to the last index.
                            if (target == -1) {
                                target = todoFragment.adapter.l.size() - 1;
                            }
                            // The first unfinished event that sorts after the restored one gives
                            // the slot. For example, with A and C listed, restoring B puts it at
                            // C's index.
                            for (; index < todoFragment.adapter.l.size(); index++) {
                                g4.b_2 other = (g4.b_2) todoFragment.adapter.u(index);
                                if (other instanceof Event) {
                                    Event otherEvent = (Event) other;
                                    if (otherEvent.getEventStatus() == 0 && otherEvent.compareTo(restored) > 0) {
                                        target = index;
                                        break;
                                    }
                                }
                            }
                            TodoEventAdapter adapter = todoFragment.adapter;
                            adapter.l.add(target, restored);
                            int from = adapter.t() + position;
                            int to = adapter.t() + target;
                            // The move is reported in adapter positions, and then the target row
                            // is refreshed.
                            adapter.a.c(from, to);
                            adapter.f(to);
                            // the last finished event is gone: drop the finished header
                            if (--todoFragment.finishedCount == 0) {
                                TodoEventAdapter current = todoFragment.adapter;
                                // With no finished events left, the header is expected last, at
                                // b() - t() - 1.
                                current.B(current.b() - todoFragment.adapter.t() - 1);
                            }
                        } else {
                            int headerIndex;
                            // The header is added only once, when the first event finishes.
                            if (todoFragment.finishedCount <= 0) {
                                // first finished event: append the finished header
                                TodoEventAdapter adapter = todoFragment.adapter;
                                int headerPosition = adapter.b() - todoFragment.adapter.t();
                                TodoListItem header = todoFragment.finishedHeader;
                                adapter.l.add(headerPosition, header);
                                int inserted = adapter.t() + headerPosition;
                                adapter.a.e(inserted, 1);
                                adapter.o(1);
                                // The header is now last. For example, with t() of 1 and b() of 6,
                                // its data index is 4.
                                headerIndex = todoFragment.adapter.b() - todoFragment.adapter.t() - 1;
                            } else {
                                headerIndex = todoFragment.adapter.l.indexOf(todoFragment.finishedHeader);
                            }
                            Event finished = (Event) todoFragment.adapter.u(position);
                            // Types 1 and 2 never keep a next occurrence, even for repeating
                            // events.
                            if (finished.getRepeatType() != 0 && ((TodoPresenter) todoFragment.presenter).getType() != 1 && ((TodoPresenter) todoFragment.presenter).getType() != 2) {
                                // a repeating event stays with its next occurrence; the finished copy goes below the header
                                Event nextEvent = EventHelper.toggleStatus(finished, new CrudEvent(0));
                                todoFragment.adapter.y(position, nextEvent);
                                TodoEventAdapter adapter = todoFragment.adapter;
                                // The finished copy goes just below the header.
                                int target = headerIndex + 1;
                                adapter.l.add(target, finished);
                                int inserted = adapter.t() + target;
                                adapter.a.e(inserted, 1);
                                adapter.o(1);
                            } else {
                                // Removing first shifts the header up one, so inserting at the old
                                // headerIndex lands just below it. For example, with the row at 2
                                // and the header at 5, the header moves to 4 and the event to 5.
                                todoFragment.adapter.l.remove(finished);
                                EventHelper.toggleStatus(finished, new CrudEvent(0));
                                TodoEventAdapter adapter = todoFragment.adapter;
                                adapter.l.add(headerIndex, finished);
                                int from = adapter.t() + position;
                                int to = adapter.t() + headerIndex;
                                adapter.a.c(from, to);
                                adapter.f(to);
                            }
                            // This count is what later decides whether the header is dropped.
                            todoFragment.finishedCount++;
                        }
                        ((TodoPresenter) todoFragment.presenter).notifyDataChanged();
                        return;
                    }
                }
                // Reached for non-repeating type 3, for type 4, and when finished events are
                // hidden.
                TodoFragment.onEventChecked(this.fragment, view, position);
            }
        }
    }
}
