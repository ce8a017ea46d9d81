/*
 * Passes debounced clicks on the WeChat icon to RegisterFragment.onViewClicked, which opens the
 * agreement dialog with a CountdownCallback.
 */
package com.drasatro.zhiliao.feature.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IvWechatClickListener extends DebouncingOnClickListener {
  public final RegisterFragment fragment;

  public IvWechatClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
