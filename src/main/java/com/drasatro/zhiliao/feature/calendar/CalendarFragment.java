/*
 * Shows a month calendar above a list of to-do events for the selected day, with a list header
 * that gives that day relative to today. onViewCreated binds views, registers with EventBus,
 * builds the adapter and header, and then asks the presenter for the dates that have events and
 * for the selected day's events. The presenter answers through showEventDates, which marks days on
 * the calendar, and showEvents, which fills the list. CrudEvent, ShowPageEvent and
 * LoginSuccessEvent each reload both lists and redraw the header. The EventBus registration is
 * released in onDestroyView.
 */
package com.drasatro.zhiliao.feature.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import app.ui.base.BaseFragment;
import calendar.CalendarDataView;
import calendar.CalendarEventPresenter;
import calendar.CalendarFragmentListener;
import calendar.CalendarPresenter;
import calendar.CalendarSelectListener;
import calendar.CheckboxClickListener;
import calendar.HandleVisibilityListener;
import calendar.TodayClickListener;
import app.event.CrudEvent;
import app.event.LoginSuccessEvent;
import app.event.ShowPageEvent;
import app.log.Logger;
import app.mvp.BasePresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarFragment extends BaseFragment
  implements CalendarDataView {
  private static final String TAG = "CalendarFragment";

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @BindView(R.id.iv_handle) public ImageView mIvHandle;
  @BindView(R.id.toolbar) public View mToolbar;
  @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;
  @BindView(R.id.tv_date) public TextView mTvDate;
  @BindView(R.id.calendarView) public CalendarView mCalendarView;

  /**
   * Text view inside the list header; updateDateLabel writes the relative-day text here.
   */
  public TextView dayAgoView;
  public TodoEventAdapter adapter;
  /**
   * Placeholder that is attached as an extra list header only while the event list is empty.
   */
  public View emptyView;

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before anything below touches the @BindView fields.
    ButterKnife.bind(this, view);
    // EventBus rejects registering the same subscriber twice, so this call must stay matched by
    // the unregister in onDestroyView.
    EventBus.getDefault().register(this);

    applyStatusBarPadding(mToolbar);

    adapter = new TodoEventAdapter(new ArrayList<>(), _mActivity);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(adapter);

    View header = LayoutInflater.from(getContext())
      .inflate(R.layout.item_header_calendar, null, false);
    dayAgoView = header.findViewById(R.id.tv_day_ago);
    adapter.addHeaderView(header);
    adapter.useRelativeDates = false;

    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null, false);

    mTvDate.setText(String.format("%s/%s", mCalendarView.getCurYear(), mCalendarView.getCurMonth()));
    // Must run after adapter and dayAgoView exist, because updateDateLabel closes swiped rows on
    // the adapter and writes to dayAgoView.
    updateDateLabel(mCalendarView.getSelectedCalendar());
    ((CalendarPresenter) presenter).loadEventDates(getContext());

    mTvDate.setOnClickListener(new TodayClickListener(this));

    adapter.setOnItemChildClickListener(new CheckboxClickListener(this));

    mCalendarView.setOnViewChangeListener(new HandleVisibilityListener(this));
    mCalendarView.setOnMonthChangeListener(new CalendarFragmentListener(this));
    mCalendarView.setOnCalendarSelectListener(new CalendarSelectListener(this));
  }

  @Override public final void showEvents(List<MultiItemEntity> value) {
    TodoEventAdapter adapter = this.adapter;
    View emptyView = this.emptyView;
    // The placeholder is removed on every call, so it is never added twice and disappears once
    // events arrive; an empty list re-adds it before the data is set.
    adapter.removeHeaderView(emptyView);

    if (value.size() == 0) {
      // 数据列表为空时，把emptyView作为头部加入adapter。
      adapter.addHeaderView(this.emptyView);
    }

    adapter.setNewData(value);
  }

  /**
   * Each handler below repeats the same two steps: it reloads the marked dates and then refreshes
   * the selected day's events and header text.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CrudEvent event) {
    ((CalendarPresenter) presenter).loadEventDates(getContext());
    updateDateLabel(mCalendarView.getSelectedCalendar());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowPageEvent event) {
    ((CalendarPresenter) presenter).loadEventDates(getContext());
    updateDateLabel(mCalendarView.getSelectedCalendar());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoginSuccessEvent event) {
    ((CalendarPresenter) presenter).loadEventDates(getContext());
    updateDateLabel(mCalendarView.getSelectedCalendar());
  }

  /**
   * Replaces the calendar's marked days with the map supplied by the presenter.
   */
  @Override public final void showEventDates(Map<String, com.haibin.calendarview.Calendar> value) {
    mCalendarView.setSchemeDate(value);
  }

  @Override public final BasePresenter createPresenter() {
    return new CalendarEventPresenter(this);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent; views are bound later, in onViewCreated.
    View view = LayoutInflater.from(getActivity())
      .inflate(R.layout.fragment_calendar, null);
    return view;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Closes any swiped-open rows, asks the presenter for events using the given day's string form,
   * and then rewrites the header text for that day.
   */
  public final void updateDateLabel(Calendar date) {
    adapter.swipeManager.closeAllItems();
    ((CalendarPresenter) presenter).loadEventsForMonth(date.toString());
    // The part of DateUtils.now() from index 8 onward is appended to the selected date's string
    // form before the day offset is computed.
    String formatDate = date.toString() + DateUtils.now().substring(8);
    StringBuilder b = new StringBuilder();
    int dayAgo = (int) DateUtils.daysAgo(formatDate);
    Logger.debug(TAG, "formatDate:" + formatDate + "  dayAgo:" + dayAgo);
    // A positive count lies in the past and a negative one in the future. -1 gives tomorrow, 0
    // today and 1 yesterday. Any other count, such as -3, gives the compact date, then " 3", then
    // the "days later" suffix, while 5 gives " 5" followed by "days ago".
    switch (dayAgo) {
      case -1:
        b.append("明天");
        break;
      case 0:
        b.append("今天");
        break;
      case 1:
        b.append("昨天");
        break;
      default:
        String date1 = DateUtils.toCompactDate(formatDate);
        b.append(date1);
        b.append(" ").append(Math.abs(dayAgo));
        b.append(dayAgo < 0 ? "天后" : "天前");
    }
    dayAgoView.setText(b.toString());
  }
}
