/*
 * Forwards a debounced click on the verify-code label to ForgetPasswordFragment.onViewClicked,
 * which requests a code for a valid email.
 */
package com.drasatro.zhiliao.feature.forget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VerifyCodeClickListener extends DebouncingOnClickListener {
  public final ForgetPasswordFragment fragment;

  public VerifyCodeClickListener(ForgetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
