/*
 * Debounced listener attached to the email row; each accepted click is passed unchanged to
 * PersonalListActivity.onClick, which picks the entry by view id.
 */
package com.drasatro.zhiliao.feature.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PersonalListActivity_ViewBinding$c extends DebouncingOnClickListener {
  public final PersonalListActivity activity;

  public PersonalListActivity_ViewBinding$c(PersonalListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View source) {
    activity.onClick(source);
  }
}
