package calendar;

import android.view.View;

import com.drasatro.zhiliao.feature.calendar.CalendarFragment;

// Moves the calendar back to today's date and selects it.
public final class TodayClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;

    public TodayClickListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final void onClick(View view) {
        // mCalendarView must already be set when a click arrives, because nothing here checks it
        // for null.
        this.fragment.mCalendarView.scrollToCurrent();
    }
}
