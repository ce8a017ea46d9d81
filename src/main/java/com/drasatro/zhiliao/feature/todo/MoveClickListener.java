package com.drasatro.zhiliao.feature.todo;

import android.view.View;

/**
 * Forwards this view's click to the fragment's shared onViewClicked handler.
 */
public final class MoveClickListener extends butterknife.internal.DebouncingOnClickListener {
	public final TodoFragment fragment;

	public MoveClickListener(TodoFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void doClick(
			View view) {
		fragment.onViewClicked(view);
	}
}
