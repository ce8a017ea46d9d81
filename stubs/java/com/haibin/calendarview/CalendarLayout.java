/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), which no registry here serves:
 * the container the app's calendar page puts the CalendarView and the day's list in. It stacks its
 * children vertically; the calendar always shows its whole month, so nothing here folds it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Offers no expand or shrink, unlike the library's CalendarLayout.
 */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
