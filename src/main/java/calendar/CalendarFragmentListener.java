/*
 * Registers as the calendar view's month-change listener and keeps the CalendarFragment it was
 * built with in a final field.
 */
package calendar;

import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.haibin.calendarview.CalendarView;

public final class CalendarFragmentListener implements CalendarView.OnMonthChangeListener {
    public final CalendarFragment fragment;

    public CalendarFragmentListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

}
