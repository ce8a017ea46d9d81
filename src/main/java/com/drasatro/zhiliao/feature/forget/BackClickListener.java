package com.drasatro.zhiliao.feature.forget;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Sends back clicks to ForgetPasswordFragment.onViewClicked, which then dispatches on view id.
 */
public final class BackClickListener extends DebouncingClickListener {
  public final ForgetPasswordFragment fragment;

  public BackClickListener(ForgetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
