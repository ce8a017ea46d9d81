/*
 * Holds the activity and sends each click to its onClick, passing along the clicked view
 * unchanged. When doClick runs is up to DebouncingOnClickListener.
 */
package com.drasatro.zhiliao.feature.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the QQ row to the activity's shared onClick handler.
 */
public final class PersonalListActivity_ViewBinding$g extends DebouncingOnClickListener {
  public final PersonalListActivity activity;

  public PersonalListActivity_ViewBinding$g(PersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View source) {
    activity.onClick(source);
  }
}
