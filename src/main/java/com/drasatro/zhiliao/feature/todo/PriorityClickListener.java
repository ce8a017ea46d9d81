package com.drasatro.zhiliao.feature.todo;

import android.view.View;

/**
 * Forwards this view's click to the fragment's shared onViewClicked handler.
 */
public final class PriorityClickListener extends c1.b_2 {
	public final TodoFragment fragment;

	public PriorityClickListener(TodoFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(
			View view) {
		fragment.onViewClicked(view);
	}
}
