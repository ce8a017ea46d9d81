/*
 * Forwards debounced clicks on the confirm button to ResetPasswordFragment.onViewClicked, which
 * validates both password fields before asking the presenter to reset.
 */
package com.drasatro.zhiliao.feature.forget.reset;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
  private final ResetPasswordFragment fragment;

  public ConfirmClickListener(ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View clickedView) {
    fragment.onViewClicked(clickedView);
  }
}
