/*
 * Forwards debounced skip clicks into GuidanceFragment.onViewClicked, which stores the guide flag
 * and opens MainFragment.
 */
package com.drasatro.zhiliao.feature.lottie;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnSkipClickListener extends DebouncingOnClickListener {
  public final GuidanceFragment fragment;

  public OnSkipClickListener(GuidanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
