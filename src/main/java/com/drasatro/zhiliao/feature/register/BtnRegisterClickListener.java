/*
 * Hands each click on the register button to RegisterFragment.onViewClicked; the ButterKnife
 * debouncing base filters out repeated clicks before doClick runs.
 */
package com.drasatro.zhiliao.feature.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards register-button clicks to RegisterFragment.onViewClicked through the
 * DebouncingOnClickListener base.
 */
public final class BtnRegisterClickListener extends DebouncingOnClickListener {
  public final RegisterFragment fragment;

  public BtnRegisterClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
