/*
 * Callbacks a calendar screen implements to receive one month's event rows and the map of days
 * that carry events.
 */
package calendar;

import java.util.List;
import java.util.Map;

import app.mvp.BaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface CalendarDataView extends BaseView {

    void showEvents(List<MultiItemEntity> listItems);

    void showEventDates(Map<String, com.haibin.calendarview.Calendar> calendarMap);
}
