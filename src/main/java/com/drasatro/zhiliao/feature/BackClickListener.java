package com.drasatro.zhiliao.feature;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Routes clicks on the back icon to WebActivity.onViewClicked, which finishes the activity.
 */
public final class BackClickListener extends DebouncingClickListener {
  public final WebActivity activity;

  public BackClickListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
