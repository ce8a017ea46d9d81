package calendar;

import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.calendar.CalendarFragment;

import app.reminder.EventHelper;
import app.sync.SyncManager;

/**
 * Reacts only to taps on a row's checkbox.
 */
public final class CheckboxClickListener implements f4.c_2.b_2 {
    public final CalendarFragment fragment;

    public CheckboxClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final void a(View view, int position) {
        if (view.getId() == R.id.iv_checkbox) {
            // Toggling is refused while a sync is running.
            if (SyncManager.getInstance().isSyncing()) {
                return;
            }
            g4.b_2 item = (g4.b_2) this.fragment.mAdapter.u(position);
            if (item instanceof Event) {
                Event event = (Event) item;
                // Only events with status 1 are checked for a blocked list; all others toggle
                // directly.
                if (event.getEventStatus() == 1 && EventHelper.isDetailedListBlocked(this.fragment._mActivity, event.getDetailedListId())) {
                    return;
                }
                EventHelper.toggleFinish(event);
            }
        }
    }
}
