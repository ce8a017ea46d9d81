/*
 * Forwards debounced clicks on tv_module to the activity's onViewClicked; the activity field has
 * no other user and holds the activity while the listener exists.
 */
package com.drasatro.zhiliao.appwidget.event;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvModuleClickListener extends DebouncingOnClickListener {
  public final WidgetDialogActivity activity;

  public TvModuleClickListener(WidgetDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
