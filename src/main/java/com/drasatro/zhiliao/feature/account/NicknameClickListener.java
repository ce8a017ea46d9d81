package com.drasatro.zhiliao.feature.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingOnClickListener debouncing} click listener that forwards
 * clicks to {@link AccountFragment#onViewClicked(View)}.
 */
public final class NicknameClickListener extends DebouncingOnClickListener {
  /**
   * Held until unbind removes this listener from the nickname row.
   */
  public final AccountFragment fragment;

  public NicknameClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * onViewClicked is shared by every account view, so it has to branch on v's id.
   */
  @Override
  public final void doClick(View v) {
    fragment.onViewClicked(v);
  }
}
