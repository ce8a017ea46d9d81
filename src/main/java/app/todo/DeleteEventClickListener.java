package app.todo;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;

import app.dialog.DialogHelper;
import app.event.CrudEvent;
import app.reminder.EventHelper;
import app.user.UserManager;
import app.sync.SyncManager;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public final class DeleteEventClickListener implements View.OnClickListener {
    public final TodoEventAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final Event event;

    public DeleteEventClickListener(TodoEventAdapter todoEventAdapter, SwipeLayout swipeLayout, Event event) {
        this.adapter = todoEventAdapter;
        this.swipeLayout = swipeLayout;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        this.swipeLayout.close(true, true);
        DialogHelper.showOkDialog(this.adapter.activity, "", "是否删除该待办事项？", new DialogHelper.ConfirmListener() {
            @Override
            public final void onConfirm() {
                Event event2 = DeleteEventClickListener.this.event;
                int i = EventHelper.defaultStatus;
                // Child events are matched by the event's local id against ChildEventDao's
                // LocalEventId column; the query runs when the user confirms, before either delete
                // path.
                List<ChildEvent> list = App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.LocalEventId.eq(event2.getLocalId()), new WhereCondition[0]).list();
                // logged-in users delete each child event before the event itself
                if (UserManager.getInstance().isLoggedIn()) {
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        EventHelper.deleteChildEvent(list.get(i2));
                    }
                    EventHelper.removeEvent(event2);
                } else {
                    // Otherwise deleteEventCascade is given the event alone.
                    EventHelper.deleteEventCascade(event2);
                }
                // After either path, a new CrudEvent is posted to EventBus and sync starts
                // last.
                app.widget.provider.WidgetUpdater.refreshAll();
                org.greenrobot.eventbus.EventBus.getDefault().post(new CrudEvent());
                SyncManager.getInstance().start();
            }
        });
    }
}
