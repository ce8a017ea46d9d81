package calendar;

import android.view.View;

import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;
import com.haibin.calendarview.YearViewPager;
import com.haibin.calendarview.f_2;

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
        CalendarView calendarView = this.fragment.mCalendarView;
        if (calendarView.a(calendarView.a.d0)) {
            calendarView.a.b();
            calendarView.a.getClass();
            f_2 delegate = calendarView.a;
            delegate.n0 = calendarView.a.b();
            f_2 selectedDelegate = calendarView.a;
            // Both fields now refer to the same object.
            selectedDelegate.o0 = selectedDelegate.n0;
            selectedDelegate.e();
            calendarView.f.onDateSelected(calendarView.a.n0, calendarView.a.a, false);
            // 0 is View.VISIBLE: the month pager is moved when it is shown, otherwise the week
            // pager is.
            if (calendarView.b.getVisibility() == 0) {
                MonthViewPager monthViewPager = calendarView.b;
                monthViewPager.j = true;
                f_2 monthDelegate = monthViewPager.c;
                y7.a_2 current = monthDelegate.d0;
                // The pager index is (year - T) * 12 + month - V; for example, year 2024, T 2020,
                // month 3 and V 1 give 48 + 2 = 50.
                int position = (current.a_5 - monthDelegate.T) * 12 + current.b - monthDelegate.V;
                // The flag stays set only if the pager is about to change page.
                if (monthViewPager.getCurrentItem() == position) {
                    monthViewPager.j = false;
                }
                monthViewPager.setCurrentItem(position, false);
                // Pages are found by a tag equal to their position; the page may not be created
                // yet, so this can return null.
                BaseMonthView baseMonthView = (BaseMonthView) monthViewPager.findViewWithTag(position);
                if (baseMonthView != null) {
                    baseMonthView.setSelectedCalendar(monthViewPager.c.d0);
                    baseMonthView.invalidate();
                    CalendarLayout calendarLayout = monthViewPager.g;
                    if (calendarLayout != null) {
                        calendarLayout.h(baseMonthView.getSelectedIndex(monthViewPager.c.d0));
                    }
                }
                if (monthViewPager.c.j0 != null && monthViewPager.getVisibility() == 0) {
                    // The stored listener is cast to CalendarSelectListener, so any other listener
                    // type throws ClassCastException.
                    f_2 listenerDelegate = monthViewPager.c;
                    ((CalendarSelectListener) listenerDelegate.j0).onCalendarSelect(listenerDelegate.n0);
                }
                calendarView.c.a(calendarView.a.o0);
            } else {
                WeekViewPager weekViewPager = calendarView.c;
                weekViewPager.e = true;
                f_2 weekDelegate = weekViewPager.c;
                int position = r8.f_2.N(weekDelegate.d0, weekDelegate.T, weekDelegate.V, weekDelegate.X, weekDelegate.a) - 1;
                if (weekViewPager.getCurrentItem() == position) {
                    weekViewPager.e = false;
                }
                weekViewPager.setCurrentItem(position, false);
                BaseWeekView baseWeekView = (BaseWeekView) weekViewPager.findViewWithTag(position);
                if (baseWeekView != null) {
                    baseWeekView.performClickCalendar(weekViewPager.c.d0, false);
                    baseWeekView.setSelectedCalendar(weekViewPager.c.d0);
                    baseWeekView.invalidate();
                }
                if (weekViewPager.c.j0 != null && weekViewPager.getVisibility() == 0) {
                    f_2 listenerDelegate = weekViewPager.c;
                    ((CalendarSelectListener) listenerDelegate.j0).onCalendarSelect(listenerDelegate.n0);
                }
                if (weekViewPager.getVisibility() == 0) {
                    f_2 visibleDelegate = weekViewPager.c;
                    visibleDelegate.k0.b(visibleDelegate.d0, false);
                }
                f_2 indexDelegate = weekViewPager.c;
                weekViewPager.d.i(r8.f_2.O(indexDelegate.d0, indexDelegate.a));
            }
            YearViewPager yearViewPager = calendarView.e;
            // The year pager index uses the same T base; for example, year 2024 with T 2020 is
            // page 4.
            yearViewPager.setCurrentItem(calendarView.a.d0.a_5 - yearViewPager.b.T, false);
        }
    }
}
