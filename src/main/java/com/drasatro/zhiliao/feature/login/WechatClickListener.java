/*
 * Forwards debounced clicks on the WeChat icon to LoginFragment.onViewClicked, which opens the
 * agreement dialog with a login callback.
 */
package com.drasatro.zhiliao.feature.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WechatClickListener extends DebouncingOnClickListener {
  private final LoginFragment fragment;

  public WechatClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View clickedView) {
    fragment.onViewClicked(clickedView);
  }
}
