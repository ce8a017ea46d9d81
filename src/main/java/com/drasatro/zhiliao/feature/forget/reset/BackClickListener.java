/*
 * Forwards debounced clicks on the reset screen's back view to
 * ResetPasswordFragment.onViewClicked, which pops the fragment when the clicked id is iv_back.
 */
package com.drasatro.zhiliao.feature.forget.reset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  private final ResetPasswordFragment fragment;

  public BackClickListener(ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View clickedView) {
    fragment.onViewClicked(clickedView);
  }
}
