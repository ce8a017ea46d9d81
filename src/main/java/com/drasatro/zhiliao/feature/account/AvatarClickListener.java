package com.drasatro.zhiliao.feature.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingOnClickListener debouncing} click listener that forwards
 * clicks to {@link AccountFragment#onViewClicked(View)}.
 */
public final class AvatarClickListener extends DebouncingOnClickListener {
  /**
   * Held until unbind removes this listener from its view.
   */
  public final AccountFragment fragment;

  public AvatarClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * All account listeners call the same method, so onViewClicked must tell them apart by v's id.
   */
  @Override
  public final void doClick(View v) {
    fragment.onViewClicked(v);
  }
}
