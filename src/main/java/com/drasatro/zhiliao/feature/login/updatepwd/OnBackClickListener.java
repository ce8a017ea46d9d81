/*
 * Forwards debounced clicks on the back icon, to which the binding class attaches it, into
 * UpdatePasswordFragment.onViewClicked, which pops the screen.
 */
package com.drasatro.zhiliao.feature.login.updatepwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnBackClickListener extends DebouncingOnClickListener {
  public final UpdatePasswordFragment fragment;

  public OnBackClickListener(UpdatePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
