/*
 * Shows or hides the fragment's handle image as the calendar view switches between month and week
 * display.
 */
package calendar;

import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.haibin.calendarview.CalendarView;

public final class HandleVisibilityListener implements CalendarView.OnViewChangeListener {
    public final CalendarFragment fragment;

    public HandleVisibilityListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        setHandleVisible(isMonthView);
    }

    public final void setHandleVisible(boolean hidden) {
        // 4 is View.INVISIBLE, which keeps the layout space, and 0 is View.VISIBLE. So isMonthView
        // true hides the handle and false shows it.
        this.fragment.mIvHandle.setVisibility(hidden ? 4 : 0);
    }
}
