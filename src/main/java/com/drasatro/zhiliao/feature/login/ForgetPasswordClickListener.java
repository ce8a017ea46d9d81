/*
 * Forwards debounced clicks on the forget-password text to LoginFragment.onViewClicked, which
 * starts a new ForgetPasswordFragment.
 */
package com.drasatro.zhiliao.feature.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForgetPasswordClickListener extends DebouncingOnClickListener {
  private final LoginFragment fragment;

  public ForgetPasswordClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View clickedView) {
    fragment.onViewClicked(clickedView);
  }
}
