package com.drasatro.zhiliao.feature.register;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Forwards clicks on the agreement text to RegisterFragment.onViewClicked through the
 * DebouncingClickListener base.
 */
public final class TvAgreementClickListener extends DebouncingClickListener {
  public final RegisterFragment fragment;

  public TvAgreementClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
