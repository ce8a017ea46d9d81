package com.drasatro.zhiliao.feature.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards login-link clicks to RegisterFragment.onViewClicked through the debouncing base.
 */
public final class TvLoginClickListener extends DebouncingOnClickListener {
  public final RegisterFragment fragment;

  public TvLoginClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
