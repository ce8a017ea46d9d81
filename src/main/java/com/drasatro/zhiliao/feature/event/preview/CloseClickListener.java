/*
 * Forwards a debounced click on the close icon to PreviewImageFragment.onViewClicked, which
 * dispatches on the clicked view's id.
 */
package com.drasatro.zhiliao.feature.event.preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
  public final PreviewImageFragment fragment;

  public CloseClickListener(PreviewImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
