package com.drasatro.zhiliao.feature.register;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Forwards register-button clicks to RegisterFragment.onViewClicked through the
 * DebouncingClickListener base.
 */
public final class BtnRegisterClickListener extends DebouncingClickListener {
  public final RegisterFragment fragment;

  public BtnRegisterClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
