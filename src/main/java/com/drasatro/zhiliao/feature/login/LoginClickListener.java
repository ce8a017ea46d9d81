/*
 * Forwards debounced clicks on the login button to LoginFragment.onViewClicked, which validates
 * the email and password fields.
 */
package com.drasatro.zhiliao.feature.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {
  private final LoginFragment fragment;

  public LoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View clickedView) {
    fragment.onViewClicked(clickedView);
  }
}
