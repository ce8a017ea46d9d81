/*
 * Fills the fragment's view fields from the inflated layout and wires the back arrow to
 * onViewClicked through a debounced listener; unbind reverses both steps. Each lookup is a
 * required one, so a layout that lacks any of these ids fails at bind time.
 */
package com.drasatro.zhiliao.feature.detailedlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class DetailedListManagerFragment_ViewBinding implements Unbinder {
  public DetailedListManagerFragment target;

  public View backView;

  public DetailedListManagerFragment_ViewBinding(final DetailedListManagerFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new OnBackClickListener(target));
  }

  @Override
  public final void unbind() {
    DetailedListManagerFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    // Removing the listener drops the view's path back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
