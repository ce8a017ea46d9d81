/*
 * Connects the toolbar and recycler view to NotificationFragment's fields and routes back-button
 * clicks to onViewClicked. Unbind nulls those fields and removes the click listener.
 */
package com.drasatro.zhiliao.feature.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drasatro.zhiliao.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  public NotificationFragment target;

  /**
   * Held so that unbind can remove the listener set in the constructor.
   */
  public View backView;

  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mRecyclerView = Utils.castView(Utils
        .findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so a double tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    NotificationFragment target = this.target;
    // target is cleared on the first unbind, so a second unbind throws before touching backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
