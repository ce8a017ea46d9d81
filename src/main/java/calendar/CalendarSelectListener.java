/*
 * Forwards each day selection from the calendar view to the fragment it was built with. The
 * fragment then refreshes its date label for the chosen Calendar day.
 */
package calendar;

import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public final class CalendarSelectListener implements CalendarView.OnCalendarSelectListener {
    public final CalendarFragment fragment;

    public CalendarSelectListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    /**
     * Also called when TodayClickListener jumps to today.
     */
    public final void onCalendarSelect(Calendar calendar) {
        this.fragment.updateDateLabel(calendar);
    }
}
