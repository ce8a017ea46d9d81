/*
 * Passes an exit click, with its view, to DeveloperFragment.onViewClicked, where the tv_exit case
 * clears developer mode and then closes the page.
 */
package com.drasatro.zhiliao.feature.developer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnExitClickListener extends DebouncingOnClickListener {
  private final com.drasatro.zhiliao.feature.developer.DeveloperFragment fragment;

  public OnExitClickListener(
    com.drasatro.zhiliao.feature.developer.DeveloperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
