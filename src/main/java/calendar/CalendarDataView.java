package calendar;

import java.util.List;
import java.util.Map;

import app.mvp.BaseView;

public interface CalendarDataView extends BaseView {

    void showEvents(List<g4.b_2> listItems);

    /**
     * Keys come from each day's toString(), so there is one entry per marked day.
     */
    void showEventDates(Map<String, y7.a_2> calendarMap);
}
