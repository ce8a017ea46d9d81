/*
 * Binds CalendarFragment's view fields from its layout and clears them again on unbind, which
 * throws if it is called a second time.
 */
package com.drasatro.zhiliao.feature.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class CalendarFragment_ViewBinding implements Unbinder {
  public CalendarFragment target;

  /**
   * Each lookup fails with the quoted description if the id is missing or the view has another
   * type; the toolbar is stored as a plain View with no cast.
   */
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mCalendarView = Utils.castView(Utils.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'"), R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // The calendar layout is only looked up to check that it is present and of the right type.
    Utils.castView(Utils.findRequiredView(source, R.id.calendarLayout, "field 'mCalendarLayout'"), R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mIvHandle = Utils.castView(Utils.findRequiredView(source, R.id.iv_handle, "field 'mIvHandle'"), R.id.iv_handle, "field 'mIvHandle'", ImageView.class);
  }

  @Override
  public final void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call trips the guard above.
    this.target = null;

    // The constructor set no listeners, so releasing these five fields is all unbind has to do.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvDate = null;
    target.mCalendarView = null;
    target.mIvHandle = null;
  }
}
