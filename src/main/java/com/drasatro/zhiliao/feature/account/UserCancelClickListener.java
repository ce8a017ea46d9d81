package com.drasatro.zhiliao.feature.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingOnClickListener debouncing} click listener that forwards
 * clicks to {@link AccountFragment#onViewClicked(View)}.
 */
public final class UserCancelClickListener extends DebouncingOnClickListener {
  /**
   * Held until unbind removes this listener from the user-cancel row.
   */
  public final AccountFragment fragment;

  public UserCancelClickListener(AccountFragment fragment) {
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
