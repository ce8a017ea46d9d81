/*
 * Forwards debounced clicks on the confirm button into UpdatePasswordFragment.onViewClicked, where
 * the password fields are checked before the presenter is called.
 */
package com.drasatro.zhiliao.feature.login.updatepwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnConfirmClickListener extends DebouncingOnClickListener {
  public final UpdatePasswordFragment fragment;

  public OnConfirmClickListener(UpdatePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
