/*
 * Swipe-menu action that moves an event to another list. It closes the swipe row and opens a list
 * picker given the event's current list. On a pick it sets the event's list id, saves it with
 * notification and starts sync.
 */
package app.todo;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;

import app.dialog.DialogHelper;
import app.reminder.EventHelper;
import app.sync.SyncManager;

import me.yokeyword.fragmentation.SupportActivity;

public final class MoveToListClickListener implements View.OnClickListener {
    public final TodoEventAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final Event event;

    public MoveToListClickListener(TodoEventAdapter todoEventAdapter, SwipeLayout swipeLayout, Event event) {
        this.adapter = todoEventAdapter;
        this.swipeLayout = swipeLayout;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        this.swipeLayout.close(true, true);
        SupportActivity activity = this.adapter.activity;
        // The current list id is read before the dialog opens and passed to the picker together
        // with a false flag.
        String detailedListId = this.event.getDetailedListId();
        DialogHelper.showPureListDialog(activity, new DialogHelper.ListPickListener() {
            @Override
            public final void onListPicked(DetailedList detailedList) {
                // no list picked means the event leaves its list
                if (detailedList == null) {
                    MoveToListClickListener.this.event.setDetailedListId(null);
                } else {
                    // Lists are referenced by their uuid, not by the DetailedList object.
                    MoveToListClickListener.this.event.setDetailedListId(detailedList.getUuid());
                }
                EventHelper.updateEventAndNotify(MoveToListClickListener.this.event, true);
                SyncManager.getInstance().start();
            }
        }, detailedListId, false);
    }
}
