/*
 * Handles taps on the checkbox child view of a row in the calendar fragment's list. An Event in
 * that row is passed to EventHelper.finishEventWithDefaults, unless a sync is running or an event
 * limit check blocks the change.
 */
package calendar;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.calendar.CalendarFragment;

import app.reminder.EventHelper;
import app.sync.SyncManager;

public final class CheckboxClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CalendarFragment fragment;

    public CheckboxClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Clicks on any other child view of the row are ignored.
        if (view.getId() == R.id.iv_checkbox) {
            // No change starts while the SyncManager reports a running sync.
            if (SyncManager.getInstance().isRunning()) {
                return;
            }
            MultiItemEntity item = this.fragment.adapter.getItem(position);
            // Other MultiItemEntity types in the adapter are ignored.
            if (item instanceof Event) {
                Event event = (Event) item;
                // For an event whose status is 1, the tap stops when checkEventLimit returns true
                // for its detailed list. Events with other statuses skip the check.
                if (event.getEventStatus() == 1 && EventHelper.checkEventLimit(this.fragment._mActivity, event.getDetailedListId())) {
                    return;
                }
                EventHelper.finishEventWithDefaults(event);
            }
        }
    }
}
