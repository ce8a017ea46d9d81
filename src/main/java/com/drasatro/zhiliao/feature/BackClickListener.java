/*
 * Forwards debounced clicks to the given WebActivity's onViewClicked, which finishes it;
 * WebActivity_ViewBinding attaches it to the back view.
 */
package com.drasatro.zhiliao.feature;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final WebActivity activity;

  public BackClickListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
