/*
 * Passes a back-arrow click, with its view, to DeveloperFragment.onViewClicked, which matches it
 * on the iv_back id.
 */
package com.drasatro.zhiliao.feature.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnBackClickListener extends DebouncingOnClickListener {
  private final com.drasatro.zhiliao.feature.developer.DeveloperFragment fragment;

  public OnBackClickListener(
    com.drasatro.zhiliao.feature.developer.DeveloperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
