/*
 * Forwards a debounced click on the delete icon to PreviewImageFragment.onViewClicked, which opens
 * the delete confirmation for it.
 */
package com.drasatro.zhiliao.feature.event.preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
  public final PreviewImageFragment fragment;

  public DeleteClickListener(PreviewImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
