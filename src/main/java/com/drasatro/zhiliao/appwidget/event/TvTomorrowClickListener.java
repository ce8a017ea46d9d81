package com.drasatro.zhiliao.appwidget.event;

import android.view.View;

import app.init.DebouncingClickListener;

public final class TvTomorrowClickListener extends DebouncingClickListener {
  public final WidgetDialogActivity activity;

  public TvTomorrowClickListener(WidgetDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
