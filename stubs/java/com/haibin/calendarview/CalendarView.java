/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), which no registry here serves:
 * only what this app calls. A row of week names (Sunday first) above a pager of months, January
 * 1971 to December 2100, one page a month laid out as six weeks of day cells. Tapping a day selects
 * it and reports it to the select listener. Paging to another month selects today in today's month
 * and the 1st in any other, and reports that day too. Days handed to setSchemeDate are marked with
 * a dot in their scheme colour. There is only the month view, so the view-change listener is never
 * called, and the month-change listener declares nothing to call; neither is kept.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int WEEK_TEXT_COLOR = 0xFF999999;
    private static final int CURRENT_DAY_COLOR = 0xFF3598F3;
    private static final int SELECTED_COLOR = 0xFF3598F3;

    private final Calendar today;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private final ViewPager pager;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = newDay(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;

        float density = getResources().getDisplayMetrics().density;
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setTextSize(12);
            label.setTextColor(WEEK_TEXT_COLOR);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (28 * density)));

        pager = new ViewPager(context);
        pager.setAdapter(new MonthPagerAdapter());
        pager.setCurrentItem(positionOf(today.getYear(), today.getMonth()), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (selected.getYear() == year && selected.getMonth() == month) {
                    return;
                }
                if (today.getYear() == year && today.getMonth() == month) {
                    selected = today;
                } else {
                    selected = newDay(year, month, 1);
                }
                refreshPages();
                notifySelected();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 44 * density)));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Marks the days of the map, keyed by each day's toString(), replacing the marks set before.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        refreshPages();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Drops the listener. The library calls onMonthChange with the new year and month whenever the
     * month changes; here OnMonthChangeListener declares no method at all.
     */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
    }

    /**
     * Drops the listener. The library calls onViewChange when the calendar switches between its
     * month and week views, and there is no week view here.
     */
    public void setOnViewChangeListener(OnViewChangeListener listener) {
    }

    /**
     * Shows today's month, selects today and reports it to the select listener.
     */
    public void scrollToCurrent() {
        selected = today;
        pager.setCurrentItem(positionOf(today.getYear(), today.getMonth()), false);
        refreshPages();
        notifySelected();
    }

    private void select(Calendar day) {
        selected = day;
        refreshPages();
        notifySelected();
    }

    private void notifySelected() {
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected);
        }
    }

    private void refreshPages() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ((MonthView) pager.getChildAt(i)).bindDays();
        }
    }

    private static int positionOf(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private static Calendar newDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar);
    }

    public interface OnMonthChangeListener {
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView = new MonthView(container.getContext(), MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Six rows of seven cells; the cells before the 1st and after the last day stay empty.
     */
    private final class MonthView extends LinearLayout {
        private final int year;
        private final int month;
        private final DayView[] cells = new DayView[42];

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            setOrientation(VERTICAL);
            for (int row = 0; row < 6; row++) {
                LinearLayout week = new LinearLayout(context);
                week.setOrientation(HORIZONTAL);
                for (int column = 0; column < 7; column++) {
                    DayView cell = new DayView(context);
                    cells[row * 7 + column] = cell;
                    week.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            bindDays();
        }

        void bindDays() {
            java.util.Calendar first = java.util.Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            for (int i = 0; i < cells.length; i++) {
                int dayOfMonth = i - offset + 1;
                cells[i].bind(dayOfMonth >= 1 && dayOfMonth <= days ? newDay(year, month, dayOfMonth) : null);
            }
        }
    }

    private final class DayView extends TextView implements View.OnClickListener {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Calendar day;
        /** The day's entry of the scheme map, or null when the day is not marked. */
        private Calendar scheme;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(15);
            setOnClickListener(this);
        }

        void bind(Calendar day) {
            this.day = day;
            scheme = null;
            if (day == null) {
                setText("");
                setClickable(false);
                invalidate();
                return;
            }
            setClickable(true);
            setText(String.valueOf(day.getDay()));
            scheme = schemes.get(day.toString());
            if (day.equals(selected)) {
                setTextColor(Color.WHITE);
            } else {
                setTextColor(day.equals(today) ? CURRENT_DAY_COLOR : TEXT_COLOR);
            }
            invalidate();
        }

        @Override
        public void onClick(View view) {
            if (day != null) {
                select(day);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            if (day != null && day.equals(selected)) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 2 * density, paint);
            }
            super.onDraw(canvas);
            if (scheme != null) {
                float radius = 2 * density;
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(getWidth() / 2f, getHeight() - radius * 3, radius, paint);
            }
        }
    }
}
