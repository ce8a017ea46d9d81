/*
 * Forwards debounced clicks on view_btn into GuidanceFragment.onViewClicked, where each one moves
 * the guide forward one step.
 */
package com.drasatro.zhiliao.feature.lottie;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnViewBtnClickListener extends DebouncingOnClickListener {
  public final GuidanceFragment fragment;

  public OnViewBtnClickListener(GuidanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
