package calendar;

import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.haibin.calendarview.CalendarView;

public final class CalendarSelectListener implements CalendarView.e {
    public final CalendarFragment fragment;

    public CalendarSelectListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    /**
     * Also called directly by TodayClickListener after it jumps to today.
     */
    public final void onCalendarSelect(y7.a_2 calendar) {
        this.fragment.updateDateLabel(calendar);
    }
}
