/*
 * Passes debounced clicks on the back icon to RegisterFragment.onViewClicked, whose iv_back branch
 * pops the fragment.
 */
package com.drasatro.zhiliao.feature.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IvBackClickListener extends DebouncingOnClickListener {
  public final RegisterFragment fragment;

  public IvBackClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
