/*
 * Forwards a click on the back arrow to the fragment's onViewClicked; the debouncing base class
 * filters out rapid repeat clicks.
 */
package com.drasatro.zhiliao.feature.detailedlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnBackClickListener extends DebouncingOnClickListener {
  private final com.drasatro.zhiliao.feature.detailedlist.DetailedListManagerFragment fragment;

  public OnBackClickListener(
    com.drasatro.zhiliao.feature.detailedlist.DetailedListManagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked();
  }
}
