package com.drasatro.zhiliao.feature.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingOnClickListener debouncing} click listener that forwards
 * clicks to {@link AccountFragment#onViewClicked(View)}.
 */
public final class BackClickListener extends DebouncingOnClickListener {
  /**
   * Held until unbind removes this listener from the back view.
   */
  public final AccountFragment fragment;

  public BackClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * onViewClicked is shared with the other account views, so it must branch on v's id.
   */
  @Override
  public final void doClick(View v) {
    fragment.onViewClicked(v);
  }
}
