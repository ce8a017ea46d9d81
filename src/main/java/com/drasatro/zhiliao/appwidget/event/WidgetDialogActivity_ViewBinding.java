/*
 * Wires WidgetDialogActivity to its layout. The constructor looks up each required view in source,
 * stores typed references on the activity and attaches a debounced click listener to eight text
 * views, all of which forward to onViewClicked. unbind reverses this once, clearing the activity's
 * fields and detaching those listeners.
 */
package com.drasatro.zhiliao.appwidget.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class WidgetDialogActivity_ViewBinding implements Unbinder {
  public WidgetDialogActivity target;

  /**
   * These are kept here as well as on the activity so that unbind can detach the listeners;
   * tv_list and tv_module have no activity field, so these are their only references.
   */
  public View tvAll;

  public View tvToday;

  public View tvTomorrow;

  public View tvPlan;

  public View tvLogger;

  public View tvAnytime;

  public View tvList;

  public View tvModule;

  public WidgetDialogActivity_ViewBinding(WidgetDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not of the given class; the description string only serves to name the field in that
    // error.
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewList = Utils.findRequiredView(source, R.id.view_list, "field 'mViewList'");
    target.mViewModule = Utils.findRequiredView(source, R.id.view_module, "field 'mViewModule'");
    target.mLlModule = Utils.castView(Utils.findRequiredView(source, R.id.ll_module, "field 'mLlModule'"), R.id.ll_module, "field 'mLlModule'", LinearLayout.class);
    // One lookup serves both the typed field and the click listener, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAll = view;
    view.setOnClickListener(new TvAllClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'onViewClicked'");
    target.mTvToday = Utils.castView(view, R.id.tv_today, "field 'mTvToday'", TextView.class);
    tvToday = view;
    view.setOnClickListener(new TvTodayClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_tomorrow, "field 'mTvTomorrow' and method 'onViewClicked'");
    target.mTvTomorrow = Utils.castView(view, R.id.tv_tomorrow, "field 'mTvTomorrow'", TextView.class);
    tvTomorrow = view;
    view.setOnClickListener(new TvTomorrowClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'mTvPlan' and method 'onViewClicked'");
    target.mTvPlan = Utils.castView(view, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
    tvPlan = view;
    view.setOnClickListener(new TvPlanClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_logger, "field 'mTvLogger' and method 'onViewClicked'");
    target.mTvLogger = Utils.castView(view, R.id.tv_logger, "field 'mTvLogger'", TextView.class);
    tvLogger = view;
    view.setOnClickListener(new TvLoggerClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_anytime, "field 'mTvAnytime' and method 'onViewClicked'");
    target.mTvAnytime = Utils.castView(view, R.id.tv_anytime, "field 'mTvAnytime'", TextView.class);
    tvAnytime = view;
    view.setOnClickListener(new TvAnytimeClickListener(target));
    // tv_list and tv_module are bound for clicks only, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onViewClicked'");
    tvList = view;
    view.setOnClickListener(new TvListClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_module, "method 'onViewClicked'");
    tvModule = view;
    view.setOnClickListener(new TvModuleClickListener(target));
  }

  /**
   * This can run only once: a second call finds target null and throws.
   */
  @Override
  public final void unbind() {
    WidgetDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are, so any later call throws even if a step below fails.
    this.target = null;

    target.mRecyclerView = null;
    target.mViewList = null;
    target.mViewModule = null;
    target.mLlModule = null;
    target.mTvAll = null;
    target.mTvToday = null;
    target.mTvTomorrow = null;
    target.mTvPlan = null;
    target.mTvLogger = null;
    target.mTvAnytime = null;

    // Detaching the listeners removes their references to the activity, so a view that outlives it
    // no longer holds it.
    tvAll.setOnClickListener(null);
    tvAll = null;
    tvToday.setOnClickListener(null);
    tvToday = null;
    tvTomorrow.setOnClickListener(null);
    tvTomorrow = null;
    tvPlan.setOnClickListener(null);
    tvPlan = null;
    tvLogger.setOnClickListener(null);
    tvLogger = null;
    tvAnytime.setOnClickListener(null);
    tvAnytime = null;
    tvList.setOnClickListener(null);
    tvList = null;
    tvModule.setOnClickListener(null);
    tvModule = null;
  }
}
