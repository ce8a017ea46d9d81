/*
 * Forwards debounced back-icon clicks into GuidanceFragment.onViewClicked, whose iv_back branch
 * pops the guide screen.
 */
package com.drasatro.zhiliao.feature.lottie;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnBackClickListener extends DebouncingOnClickListener {
  public final GuidanceFragment fragment;

  public OnBackClickListener(GuidanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
