/*
 * Forwards a debounced click on the back icon to ForgetPasswordFragment.onViewClicked, which pops
 * the fragment.
 */
package com.drasatro.zhiliao.feature.forget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final ForgetPasswordFragment fragment;

  public BackClickListener(ForgetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
