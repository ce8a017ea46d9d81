/*
 * Forwards debounced clicks on the QQ icon to LoginFragment.onViewClicked, using the same view-id
 * switch as the other listeners.
 */
package com.drasatro.zhiliao.feature.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class QqClickListener extends DebouncingOnClickListener {
  private final LoginFragment fragment;

  public QqClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View clickedView) {
    fragment.onViewClicked(clickedView);
  }
}
