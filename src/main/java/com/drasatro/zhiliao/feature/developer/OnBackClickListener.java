package com.drasatro.zhiliao.feature.developer;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Passes the view on so onViewClicked can match iv_back and pop.
 */
public final class OnBackClickListener extends DebouncingClickListener {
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
