/*
 * Builds the to-do screen's rows from the local event store. The setters record the tab, the list
 * kind, the list id and the replace flag, and notifyDataChanged then queries with them, so the
 * setters must run first. It pushes the rows, the finished count and the tab's count to the view.
 * The plan tab groups events by day and by month; the other tabs list unfinished events and then
 * finished ones.
 */
package app.todo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;
import app.reminder.EventHelper;
import app.state.DateHeader;
import app.state.MonthGroup;
import app.state.MonthHeader;
import app.util.DateUtils;
import app.util.KeyValueStore;

/**
 * Loads the rows of the to-do list for the selected header tab and list.
 */
public final class TodoPresenterFactory extends BasePresenterImpl<TodoView, BaseModel> implements TodoPresenter {
    /**
     * Header tab: 0 all, 1 today, 2 tomorrow, 3 plan, 4 log, 5 anytime; also the date condition
     * of EventHelper.buildDateCondition.
     */
    public int tab;

    /**
     * List kind of EventHelper.buildListCondition: 1 all, 2 collection, 3 the list in detailedListId.
     */
    public int type = 1;

    /**
     * Set through showToast and passed on to buildListCondition.
     */
    public String detailedListId;

    /**
     * True when the rows replace another tab's rows.
     */
    public boolean change;

    public TodoPresenterFactory(TodoView view) {
        super(view);
    }

    @Override
    public int getType() {
        // Returns the tab, not the list kind held in type.
        return tab;
    }

    @Override
    public void selectTab(int i) {
        this.tab = i;
    }

    @Override
    public void setType(int i) {
        this.type = i;
    }

    @Override
    public void showToast(String str) {
        // Stores the list id for the next query; nothing is shown here.
        this.detailedListId = str;
    }

    @Override
    public void setRefreshing(boolean z) {
        // Only stored here; the next notifyDataChanged reads it as the replace flag.
        this.change = z;
    }

    /**
     * Queries the rows and hands them to the view, with the number of finished rows under the
     * finished header and the tab's count.
     */
    @Override
    public void notifyDataChanged() {
        TodoView view = getView();
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // Stays 0 unless a finished header is added, so the plan tab and the log tab report 0.
        int finishedCount = 0;
        int count;
        if (tab == 3) {
            // Plan view: unfinished events of the next 6 months, grouped by day, this month and later months
            Calendar calendar = Calendar.getInstance();
            // The upper bound is now plus six months, compared as a formatted string against
            // TargetDateStart.
            calendar.add(Calendar.MONTH, 6);
            List<Event> events = newBuilder()
                    .where(EventDao.Properties.TargetDateStart.le(DateUtils.dateTimeFormat.format(calendar.getTime())))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .orderAsc(EventDao.Properties.TargetDateStart).list();
            // Compared as a string with each event's 8-character day, so it must share that digit
            // layout; days up to and including it get day rows.
            String limitDay = DateUtils.compactDateAfterDays(7);
            // Empty, so the first event always opens a new day row; events arrive sorted by start,
            // so events of the same day sit next to each other.
            String lastDay = "";
            String lastMonth = "";
            MonthHeader currentMonth = null;
            MonthGroup monthGroup = null;
            for (Event event : events) {
                String day = event.getTargetDateStart().substring(0, 8);
                if (day.compareTo(limitDay) <= 0) {
                    // Within 7 days: one date group per day
                    if (!day.equals(lastDay)) {
                        DateHeader dateHeader = new DateHeader();
                        dateHeader.date = event.getTargetDateStart();
                        list.add(dateHeader);
                        lastDay = day;
                    }
                    // Marks the event as falling inside the day range.
                    event.plan7DaysAfterStyle = true;
                } else {
                    String month = event.getTargetDateStart().substring(0, 6);
                    // The month is the limit day's, not today's: if the limit falls in month 04
                    // while today is in 03, the remaining 04 events share the MonthHeader, and 05
                    // onward get MonthGroups.
                    if (month.equals(limitDay.substring(0, 6))) {
                        // The rest of this month gets a single group
                        if (currentMonth == null) {
                            // Created once, at the first event past the day range in that month.
                            currentMonth = new MonthHeader();
                            currentMonth.date = event.getTargetDateStart();
                            list.add(currentMonth);
                        }
                    } else {
                        // Later months: one foldable group per month, its events following the group
                        if (!month.equals(lastMonth)) {
                            monthGroup = new MonthGroup();
                            monthGroup.date = event.getTargetDateStart();
                            monthGroup.events = new ArrayList<>();
                            monthGroup.expanded = true;
                            list.add(monthGroup);
                            lastMonth = month;
                        }
                        // monthGroup is already set here, because every new month passes the check
                        // above first.
                        monthGroup.events.add(event);
                    }
                }
                // Every event also goes into the flat list right after its heading, so grouped
                // events appear both here and in their MonthGroup.
                list.add(event);
            }
            // Counts every loaded event, whichever group it landed in.
            count = events.size();
        } else {
            QueryBuilder<Event> builder = newBuilder()
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EventStatus.eq(0));
            List<Event> unfinished;
            // Order 4 (the default is 1) splits the query so that undated events, those with an
            // empty start, follow all dated ones; the other orders sort in a single query.
            if (((Integer) KeyValueStore.getValue("order", 1)).intValue() == 4) {
                // Dated events first, undated ones appended after them
                builder.where(EventDao.Properties.TargetDateStart.notEq(""));
                EventHelper.applySortOrder(builder);
                unfinished = builder.list();
                QueryBuilder<Event> undatedBuilder = newBuilder()
                        .where(EventDao.Properties.DataStatus.notEq(4))
                        .where(EventDao.Properties.EventStatus.eq(0))
                        .where(EventDao.Properties.TargetDateStart.eq(""));
                EventHelper.applySortOrder(undatedBuilder);
                // Appended after the dated events, so each part keeps its own sort.
                unfinished.addAll(undatedBuilder.list());
            } else {
                EventHelper.applySortOrder(builder);
                unfinished = builder.list();
            }
            list.addAll(unfinished);
            // Until finished events are considered, the count is the number of unfinished rows.
            count = unfinished.size();
            // The log tab lists finished events only, with no header above them.
            if ((Boolean) KeyValueStore.getValue("show_finished_event", Boolean.TRUE) || tab == 4) {
                List<Event> finished = newBuilder()
                        .where(EventDao.Properties.DataStatus.notEq(4))
                        .where(EventDao.Properties.EventStatus.eq(1))
                        .orderDesc(EventDao.Properties.FinishDate).list();
                // With no finished events there is neither a header nor rows, and both counts stay
                // as they are.
                if (finished.size() > 0) {
                    if (tab != 4) {
                        list.add(view.getFinishedHeader());
                        finishedCount = finished.size();
                    } else {
                        // On the log tab, the count shown is the number of finished events
                        // instead.
                        count = finished.size();
                    }
                    list.addAll(finished);
                }
            }
        }
        // Sends the rows first, then the finished count, then the tab's count as text.
        view.showEvents(list, change);
        view.showCount(finishedCount);
        view.showMessage(String.valueOf(count));
    }

    /**
     * This user's events of the current list that match the tab's date condition.
     */
    private QueryBuilder<Event> newBuilder() {
        // greenDAO ANDs these conditions with any later where calls, so the tab's date condition
        // applies to every query here, finished ones included.
        return App.getEventDao().queryBuilder().where(EventHelper.getUserGuidCondition(),
                EventHelper.buildListCondition(type, detailedListId), EventHelper.buildDateCondition(tab));
    }
}
