/*
 * Swipe-menu action that opens the date-selection dialog for an event. Whichever callback the
 * dialog fires, the returned event goes into the stored row, is saved with notification, and sync
 * starts.
 */
package app.todo;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;

import app.dialog.DialogHelper;
import app.reminder.EventHelper;
import app.sync.SyncManager;

public final class EventCompleteClickListener implements View.OnClickListener {
    public final TodoEventAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final Event event;
    /**
     * Data index captured when the listener is built; it is used as is when the dialog answers,
     * whatever row holds that index by then.
     */
    public final int position;

    public EventCompleteClickListener(TodoEventAdapter todoEventAdapter, SwipeLayout swipeLayout, Event event, int i) {
        this.adapter = todoEventAdapter;
        this.swipeLayout = swipeLayout;
        this.event = event;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.swipeLayout.close(true, true);
        DialogHelper.showSelectDateDialog(this.adapter.activity, this.event, new DialogHelper.EventCallback() {
            @Override
            public final void onEventUpdated(Event event2) {
                EventCompleteClickListener listener = EventCompleteClickListener.this;
                // The row shows the returned event before it is saved, so the list updates even
                // while the save notifies.
                listener.adapter.setData(listener.position, event2);
                EventHelper.updateEventAndNotify(event2, true);
                SyncManager.getInstance().start();
            }

            @Override
            public final void onEventDeleted(Event event2) {
                EventCompleteClickListener listener = EventCompleteClickListener.this;
                listener.adapter.setData(listener.position, event2);
                EventHelper.updateEventAndNotify(event2, true);
                SyncManager.getInstance().start();
            }
        });
    }
}
