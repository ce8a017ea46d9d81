/*
 * Passes each click that gets through the debouncing base class to VIPFragment.onViewClicked,
 * which sees the R.id.ll_pay_month id and starts a month order or registration.
 */
package com.drasatro.zhiliao.feature.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PayMonthClickListener extends DebouncingOnClickListener {

  public final VIPFragment fragment;

  public PayMonthClickListener(VIPFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
