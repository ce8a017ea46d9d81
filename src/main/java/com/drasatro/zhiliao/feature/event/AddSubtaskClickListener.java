/*
 * Hands clicks on the add-subtask view to the fragment's shared onViewClicked handler, using
 * ButterKnife's debouncing so rapid repeat taps are dropped.
 */
package com.drasatro.zhiliao.feature.event;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddSubtaskClickListener extends DebouncingOnClickListener {
    public final EventEditFragment fragment;

    public AddSubtaskClickListener(EventEditFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onViewClicked(view);
    }
  }
