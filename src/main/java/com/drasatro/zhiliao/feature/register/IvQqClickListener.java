/*
 * Passes debounced clicks on the QQ icon to RegisterFragment.onViewClicked, where the iv_qq branch
 * takes no action.
 */
package com.drasatro.zhiliao.feature.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IvQqClickListener extends DebouncingOnClickListener {
  public final RegisterFragment fragment;

  public IvQqClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
