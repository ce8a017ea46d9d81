/*
 * Reads the current user's events from the local greenDAO EventDao and hands them to a
 * CalendarDataView. loadEventsForMonth queries on the calling thread and returns a list ordered by
 * status. loadEventDates builds a map of marked calendar days in the background. Both queries are
 * scoped by userGuidCondition and leave out rows whose DataStatus is 4.
 */
package calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import app.util.DateUtils;
import app.login.EmailLoginCallback;
import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import app.ui.StateDrawableUtil;

public final class CalendarEventPresenter extends BasePresenterImpl<CalendarDataView, BaseModel> implements CalendarPresenter {
    public CalendarEventPresenter(CalendarDataView calendarDataView) {
        super(calendarDataView);
    }

    // Unfinished events of the month come first, followed by the finished ones.
    @Override
    public final void loadEventsForMonth(final String str) {
        // Each empty WhereCondition array only fills the varargs slot for extra conditions.
        // like(str + "%") keeps events whose TargetDateStart begins with str, and the status-0
        // events are sorted newest CreateDate first.
        List<Event> list = App.getEventDao().queryBuilder().where(userGuidCondition(), new WhereCondition[0]).where(EventDao.Properties.TargetDateStart.like(str + "%"), new WhereCondition[0]).where(EventDao.Properties.DataStatus.notEq(4), new WhereCondition[0]).where(EventDao.Properties.EventStatus.eq(0), new WhereCondition[0]).orderDesc(EventDao.Properties.CreateDate).list();
        // Status-1 events are appended after those, newest FinishDate first. Events with any other
        // EventStatus appear in neither query.
        list.addAll(App.getEventDao().queryBuilder().where(userGuidCondition(), new WhereCondition[0]).where(EventDao.Properties.TargetDateStart.like(str + "%"), new WhereCondition[0]).where(EventDao.Properties.DataStatus.notEq(4), new WhereCondition[0]).where(EventDao.Properties.EventStatus.eq(1), new WhereCondition[0]).orderDesc(EventDao.Properties.FinishDate).list());
        ((CalendarDataView) getView()).showEvents(new ArrayList(list));
    }

    @Override
    @SuppressLint("CheckResult")
    public final void loadEventDates(final Context context) {
        // The query and the loop run on the io scheduler, and the map is delivered on the main
        // thread to an EmailLoginCallback built with this presenter.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public final void call(Object o) {
                Observer subscriber = (Subscriber) o;
                HashMap hashMap = new HashMap<>();
                // Unlike the month query, there is no date or EventStatus filter here, so every
                // matching event of the user is scanned across all months.
                List<Event> list = App.getEventDao().queryBuilder().where(CalendarEventPresenter.this.userGuidCondition(), new WhereCondition[0]).where(EventDao.Properties.DataStatus.notEq(4), new WhereCondition[0]).list();
                for (int i = 0; i < list.size(); i++) {
                    String targetDateStart = list.get(i).getTargetDateStart();
                    // Events with a null or empty TargetDateStart are skipped.
                    if (!TextUtils.isEmpty(targetDateStart)) {
                        Calendar parseCalendar = DateUtils.parseCalendar(targetDateStart);
                        int year = parseCalendar.get(1);
                        // java.util.Calendar months are zero-based, so index 2 (MONTH) is shifted
                        // by one. Index 1 is YEAR and index 5 is DAY_OF_MONTH.
                        int month = parseCalendar.get(2) + 1;
                        int day = parseCalendar.get(5);
                        com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
                        calendarDay.setYear(year);
                        calendarDay.setMonth(month);
                        calendarDay.setDay(day);
                        calendarDay.setSchemeColor(StateDrawableUtil.getSchemeColor(context));
                        // Days whose toString keys match overwrite one another, so several events
                        // under one key leave a single marker.
                        hashMap.put(calendarDay.toString(), calendarDay);
                    }
                }
                subscriber.onNext(hashMap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmailLoginCallback(1, this));
    }

    public final WhereCondition userGuidCondition() {
        // When no user is logged in, the filter compares against an empty GUID rather than being
        // dropped.
        return EventDao.Properties.UserGuid.eq(isLoggedIn() ? getUser().getGuid() : "");
    }
}
