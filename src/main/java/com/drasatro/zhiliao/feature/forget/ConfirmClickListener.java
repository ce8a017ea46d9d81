/*
 * Forwards a debounced click on the confirm button to ForgetPasswordFragment.onViewClicked, which
 * validates input and submits the code.
 */
package com.drasatro.zhiliao.feature.forget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final ForgetPasswordFragment fragment;

  public ConfirmClickListener(ForgetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
