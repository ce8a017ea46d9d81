package com.drasatro.zhiliao.feature.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the agreement text to RegisterFragment.onViewClicked through the
 * DebouncingOnClickListener base.
 */
public final class TvAgreementClickListener extends DebouncingOnClickListener {
  public final RegisterFragment fragment;

  public TvAgreementClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
