/*
 * Connects AlertActivity's fields and clicks to its layout. The constructor looks up each required
 * view by id, casts it where a specific type is needed and stores it in the activity. It then
 * gives four views debouncing listeners that forward to target.onClick and keeps those views so
 * unbind can detach them. unbind nulls the fields and listeners and can succeed only once.
 */
package com.drasatro.zhiliao.feature.reminder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class AlertActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  public AlertActivity target;

  public View cancelView;

  public View confirmView;

  public View rootView;

  public View containerView;

  public AlertActivity_ViewBinding(final AlertActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.mTvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_remind_date, "field 'mTvTime'"), R.id.tv_remind_date, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.mViewPriority = Utils.findRequiredView(source, R.id.view_priority, "field 'mViewPriority'");
    target.mIvDetailedListColor = Utils.castView(Utils.findRequiredView(source, R.id.iv_detailed_list_color, "field 'mIvDetailedListColor'"), R.id.iv_detailed_list_color, "field 'mIvDetailedListColor'", ImageView.class);
    target.mTvDetailedList = Utils.castView(Utils.findRequiredView(source, R.id.tv_detailed_list, "field 'mTvDetailedList'"), R.id.tv_detailed_list, "field 'mTvDetailedList'", TextView.class);
    target.mTvRemark = Utils.castView(Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'"), R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables, so onClick
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public final void unbind() {
    AlertActivity target = this.target;
    // A second call throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvTitle = null;
    target.mViewPriority = null;
    target.mIvDetailedListColor = null;
    target.mTvDetailedList = null;
    target.mTvRemark = null;

    // Removing the listeners drops their references to the activity held through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
