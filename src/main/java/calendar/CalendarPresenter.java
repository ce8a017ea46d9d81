/*
 * Calendar screen presenter contract: load one month's events, and mark the dates that carry
 * events.
 */
package calendar;

import android.content.Context;

import app.mvp.BasePresenter;

public interface CalendarPresenter extends BasePresenter {

    void loadEventsForMonth(final String month);

    void loadEventDates(final Context context);
}
