package com.drasatro.zhiliao.feature.register;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Forwards login-link clicks to RegisterFragment.onViewClicked through the debouncing base.
 */
public final class TvLoginClickListener extends DebouncingClickListener {
  public final RegisterFragment fragment;

  public TvLoginClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
